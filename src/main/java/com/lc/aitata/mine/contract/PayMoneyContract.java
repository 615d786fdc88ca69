/*
 * Declares a wallet lookup and three payment requests, with one success callback per result type
 * and no failure callback. getPay and getPayAli share one signature of order id, price, cid and
 * type, all Strings, while getYue takes a user id, a price and a recharge value instead.
 */
package com.lc.aitata.mine.contract;

import com.lc.aitata.base.BaseView;
import com.lc.aitata.mine.entity.My_walletResult;
import com.lc.aitata.wxapi.AliPayResult;
import com.lc.aitata.wxapi.Recharge_orderResult;
import com.lc.aitata.wxapi.WxPayResult;

public class PayMoneyContract {

    public interface View extends BaseView {
        void onSuccess(WxPayResult result);

        void onYueSuccess(Recharge_orderResult result);

        void onAliSuccess(AliPayResult result);

        void onMy_wallet(My_walletResult wallet);
    }

    public interface Model {
        void getmy_wallet(String uid);
        void getPay(String order_id, String price,String cid, String type);
        void getPayAli(String order_id, String price,String cid, String type);
        void getYue(String user_id, String lc_price,String lc_recharge);
    }
}

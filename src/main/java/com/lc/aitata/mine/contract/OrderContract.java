package com.lc.aitata.mine.contract;

import com.lc.aitata.base.BaseView;
import com.lc.aitata.mine.entity.CouponlistResult;
import com.lc.aitata.mine.entity.MineChangeResult;
import com.lc.aitata.mine.entity.My_coupon_listResult;
import com.lc.aitata.mine.entity.OrderListResult;
import com.lc.aitata.mine.entity.Recharge_costResult;
import com.lc.aitata.mine.entity.Recharge_detailResult;
import com.lc.aitata.mine.entity.get_couponResult;

public class OrderContract {




    public interface View extends BaseView {

        void onGetListSuccess(OrderListResult result);
        void onGetFail();
        void onFail();
        void onSuccess(OrderListResult result);
        void onCouponlist(CouponlistResult couponlist);
        void onmy_coupon_list(My_coupon_listResult my_coupon_list);

        void onDelSuccess(MineChangeResult result);

        void onget_coupon(get_couponResult result);

        void onRecharge_detail(Recharge_detailResult result);
        void onRecharge_cost(Recharge_costResult result);
    }

    /**
     * getList and getListMore have the same signatures as in OrderBackMoneyContract.
     */
    public interface Model {
        void getListMore(String uid, int time, int page);
        void getList(String uid, int page);
        void getDelTalk(String id, String uid);
        void getcouponlist(String uid, String Type, String tyep_Id);
        /**
         * Here page is a String, unlike the int page of getList.
         */
        void getmy_coupon_list(String uid, int time, String page, String status);
        void getRecharge_detail(String uid);

        void get_coupon(String couponId, String uid);

        /**
         * Every value is a String, including the amounts, so callers convert numbers themselves.
         */
        void getRecharge_cost(String recharge_order_id, String payType, String uid, String juli, String youhui);
    }
}

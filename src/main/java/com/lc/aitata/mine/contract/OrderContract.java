/*
 * Declares requests for the order list, its paging, deletion, coupons and recharge records, along
 * with their View callbacks. The paged and unpaged list requests both answer with an
 * OrderListResult through onGetListSuccess and onSuccess, and they have the argument-free failure
 * callbacks onGetFail and onFail. For coupons and recharge records the View declares only success
 * callbacks, each with its own result type.
 */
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

    public interface Model {
        void getListMore(String uid, int type_id, int page);
        void getList(String uid, int type_id);
        /**
         * Deleting needs both the order id and the counselor id, and the answer returns as a
         * MineChangeResult through onDelSuccess.
         */
        void getDelTalk(String order_id, String counselor_id);
        void getcouponlist(String uid, String page, String msg_id);
        /**
         * Here page is a String, unlike the int page of getListMore.
         */
        void getmy_coupon_list(String uid, int lc_type, String page, String msg_id);
        void getRecharge_detail(String lc_id);

        void get_coupon(String user_id, String coupon_id);

        /**
         * Every value is a String, including the page size and page, so callers convert numbers themselves.
         */
        void getRecharge_cost(String user_id, String lc_type, String perPage, String page, String month);
    }
}

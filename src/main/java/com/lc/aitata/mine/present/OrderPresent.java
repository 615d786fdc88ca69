/*
 * Backs the order screens with several requests. These are unpaged and paged order lists,
 * getDelTalk, two coupon lists, get_coupon, a list of recharge cost records, and one recharge
 * detail. Each method follows the same pattern: it calls one service method, applies the
 * RxSchedulers transform, and subscribes with a BaseObserver that passes its Disposable to
 * addSubscription. While a view is attached, a success goes to a view callback used only by that
 * request. Failures of getList go to onGetFail, and every other method reports failure through the
 * shared onFail, so that call alone does not say which request failed.
 */
package com.lc.aitata.mine.present;

import com.lc.aitata.base.BasePresenter;
import com.lc.aitata.base.Constant;
import com.lc.aitata.mine.contract.OrderContract;
import com.lc.aitata.mine.entity.CouponlistResult;
import com.lc.aitata.mine.entity.MineChangeResult;
import com.lc.aitata.mine.entity.My_coupon_listResult;
import com.lc.aitata.mine.entity.OrderListResult;
import com.lc.aitata.mine.entity.Recharge_costResult;
import com.lc.aitata.mine.entity.Recharge_detailResult;
import com.lc.aitata.mine.entity.get_couponResult;
import com.lc.aitata.net.BaseObserver;
import com.lc.aitata.net.RxSchedulers;
import com.lc.aitata.utils.LogUtil;

import io.reactivex.disposables.Disposable;

public class OrderPresent extends BasePresenter<OrderContract.View>
        implements OrderContract.Model
{
    public OrderPresent(OrderContract.View view)
    {
        // The view is bound at construction, and every isViewAttached check below tests this
        // binding.
        onViewAttached(view);
    }

    @Override
    public void getList(String userId, int type_id) {
        mService.getOrderList(userId, type_id)
        .compose(new RxSchedulers<OrderListResult>().compose())
                .subscribe(new BaseObserver<OrderListResult>(){
                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(OrderListResult result) {
                        // A result that comes back after the view is detached is not delivered.
                        if (isViewAttached()){
                            getView().onGetListSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // code and msg are dropped, so the view only learns that the unpaged load
                        // failed.
                        getView().onGetFail();
                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }

    /**
     * A list request that also sends a page. Its results go to onSuccess, so they are kept apart
     * from getList's onGetListSuccess.
     */
    @Override
    public void getListMore(String userId, int type_id,int page) {
        // page goes to the service as an int, after userId and type_id.
        mService.getOrderMoreList(userId, type_id,page)
                .compose(new RxSchedulers<OrderListResult>().compose())
                .subscribe(new BaseObserver<OrderListResult>(mLoadingDialog){

                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(OrderListResult result) {
                        if (isViewAttached()){
                            // Paged results use onSuccess, separate from getList's
                            // onGetListSuccess.
                            getView().onSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        getView().onFail();
                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }

    /**
     * Sends order_id and then counselor_id, the same order as the parameters. A MineChangeResult
     * success goes to onDelSuccess, and failure uses the shared onFail.
     */
    @Override
    public void getDelTalk(String order_id, String counselor_id) {
        mService.getDelTalk(order_id,counselor_id)
        .compose(new RxSchedulers<MineChangeResult>().compose())
                .subscribe(new BaseObserver<MineChangeResult>(mLoadingDialog){

                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(MineChangeResult result) {
                        if (isViewAttached()){
                            // The result is delivered only while a view is attached.
                            getView().onDelSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // A failure here calls the same onFail as the list and coupon requests.
                        getView().onFail();
                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }

    /**
     * Here page is a String, unlike getListMore's int, and both page and msg_id are passed through
     * unchanged. A success goes to onCouponlist.
     */
    @Override
    public void getcouponlist(String user_id, String page,String msg_id) {
        // Logs page before the request is sent.
        LogUtil.e("加载111",""+page);
        // The second argument is always HTTP_QUERY_SCOPE ("10"), which callers cannot change through
        // this method. page follows it, so the service argument order differs from this method's
        // parameter order.
        mService.getcouponlist(user_id,Constant.HTTP_QUERY_SCOPE,page,msg_id)
                .compose(new RxSchedulers<CouponlistResult>().compose())
                .subscribe(new BaseObserver<CouponlistResult>(mLoadingDialog){

                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(CouponlistResult result) {
                        if (isViewAttached()){
                            // The result reaches the view only if the view is still attached.
                            getView().onCouponlist(result);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        getView().onFail();
                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }

    /**
     * Works like getcouponlist but adds the int lc_type. A success goes to onmy_coupon_list, and
     * failure goes to the shared onFail.
     */
    @Override
    public void getmy_coupon_list(String user_id,int lc_type, String page ,String msg_id) {
        // page is logged under the same tag that getcouponlist uses, before the request is sent.
        LogUtil.e("加载111",""+page);
        // HTTP_QUERY_SCOPE sits between lc_type and page. The order is user_id, lc_type,
        // HTTP_QUERY_SCOPE, page, msg_id.
        mService.getmy_coupon_list(user_id,lc_type,Constant.HTTP_QUERY_SCOPE,page,msg_id)
                .compose(new RxSchedulers<My_coupon_listResult>().compose())
                .subscribe(new BaseObserver<My_coupon_listResult>(mLoadingDialog){

                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(My_coupon_listResult result) {
                        if (isViewAttached()){
                            // If the view was detached first, the result is dropped.
                            getView().onmy_coupon_list(result);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        getView().onFail();
                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }

    @Override
    public void get_coupon(String user_id, String coupon_id) {
        // Sends user_id and then coupon_id, with no paging or scope values.
        mService.get_coupon(user_id,coupon_id)
                .compose(new RxSchedulers<get_couponResult>().compose())
                .subscribe(new BaseObserver<get_couponResult>(mLoadingDialog){

                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(get_couponResult result) {
                        if (isViewAttached()){
                            // result.toString() is logged inside the isViewAttached check, so
                            // nothing is logged when the view is gone.
                            LogUtil.e("返回信息",result.toString());
                            getView().onget_coupon(result);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        getView().onFail();
                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }

    /**
     * All five values are Strings, passed to getrecharge_cost in the order they arrive. None is
     * parsed or checked here, so perPage, page and month must already be in the form the service
     * expects.
     */
    @Override
    public void getRecharge_cost(String user_id, String lc_type,  String perPage, String page, String month) {
        mService.getrecharge_cost(user_id,lc_type,perPage,page,month)
                .compose(new RxSchedulers<Recharge_costResult>().compose())
                .subscribe(new BaseObserver<Recharge_costResult>(mLoadingDialog){

                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(Recharge_costResult result) {
                        if (isViewAttached()){
                            // As in get_coupon, the result is logged only when a view is attached,
                            // and then delivered to onRecharge_cost.
                            LogUtil.e("返回信息",result.toString());
                            getView().onRecharge_cost(result);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        getView().onFail();
                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }

    /**
     * Needs only the record's lc_id. The result goes to onRecharge_detail after being logged.
     */
    @Override
    public void getRecharge_detail(String lc_id) {
        mService.getrecharge_detail(lc_id)
                .compose(new RxSchedulers<Recharge_detailResult>().compose())
                .subscribe(new BaseObserver<Recharge_detailResult>(mLoadingDialog){

                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(Recharge_detailResult result) {
                        if (isViewAttached()){
                            LogUtil.e("返回信息",result.toString());
                            getView().onRecharge_detail(result);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // A failed detail lookup is reported through the same onFail as every
                        // other request here except getList.
                        getView().onFail();
                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }
}

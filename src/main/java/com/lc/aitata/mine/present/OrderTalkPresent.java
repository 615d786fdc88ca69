/*
 * Submits and reads order evaluations. getTalk sends a rating in which the caller chooses all five
 * ints. evaluate and reevaluate fix three of their five ints at 5, so evaluate with attitude_id 3
 * and level_id 4 sends 5, 3, 4, 5, 5. getUserInfo and reevaluateGetUserInfo fetch
 * ChatEvaluateOrder data by order. Every call uses the RxSchedulers transform and forwards a
 * success to its own view callback only while a view is attached. None of the error handlers here
 * calls the view.
 */
package com.lc.aitata.mine.present;

import com.lc.aitata.base.BasePresenter;
import com.lc.aitata.mine.contract.OrderTalkContract;
import com.lc.aitata.mine.entity.MineChangeResult;
import com.lc.aitata.net.BaseObserver;
import com.lc.aitata.net.RxSchedulers;
import com.lc.aitata.net.result.ChatEvaluateOrderResult;
import com.lc.aitata.net.result.ChatEvaluateOrderShowResult;
import com.lc.aitata.net.result.ChatEvaluateOrderShowUpResult;
import com.lc.aitata.net.result.EvaluateOrderResult;

import io.reactivex.disposables.Disposable;

public class OrderTalkPresent extends BasePresenter<OrderTalkContract.View>
        implements OrderTalkContract.Model
{
    public OrderTalkPresent(OrderTalkContract.View view)
    {
        // The view is bound at construction, so every success callback below checks this view.
        onViewAttached(view);
    }

    /**
     * Passes all nine values to getOrderTalk in parameter order. The four ints speed_id,
     * attitude_id, degree_id and effect_id come after counselor_id, followed by lc_content, with
     * level_id sent last.
     */
    @Override
    public void getTalk(String user_id, String order_id, String counselor_id, int speed_id, int attitude_id, int degree_id, int effect_id, String lc_content, int level_id) {
        mService.getOrderTalk(user_id, order_id,counselor_id,speed_id,attitude_id,degree_id,effect_id,lc_content,level_id)
                .compose(new RxSchedulers<MineChangeResult>().compose())
                .subscribe(new BaseObserver<MineChangeResult>(mLoadingDialog){

                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        // getTalk is the only request in this class whose Disposable goes to
                        // addSubscription. The other four leave onHandlePrepare empty.
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(MineChangeResult result) {
                        if (isViewAttached()){
                            // The MineChangeResult goes to onGetSuccess, and only while a view is
                            // attached.
                            getView().onGetSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {

                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }

    /**
     * The service call takes order_no first, then user_id, matching this method.
     */
    @Override
    public void getUserInfo(String order_no, String user_id) {
        mService.getChatEvaluateOrder(order_no,user_id)
                .compose(new RxSchedulers<ChatEvaluateOrderResult>().compose())
                .subscribe(new BaseObserver<ChatEvaluateOrderResult>(mLoadingDialog){

                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleSuccess(ChatEvaluateOrderResult result) {
                        if (isViewAttached()){
                            // The result reaches the view only if the view is still attached.
                            getView().getUserInfoSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {

                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }

    /**
     * Only attitude_id and level_id come from the caller. The other three int arguments
     * are fixed.
     */
    @Override
    public void evaluate(String user_id, String order_id,  String counselor_id,int attitude_id,int level_id,String lc_content) {
        // The five int arguments are 5, attitude_id, level_id, 5, 5. counselor_id precedes
        // them and lc_content is sent last.
        mService.getEvaluateOrder(user_id,order_id,counselor_id,5,attitude_id,level_id,5,5,lc_content)
                .compose(new RxSchedulers<EvaluateOrderResult>().compose())
                .subscribe(new BaseObserver<EvaluateOrderResult>(mLoadingDialog){

                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleSuccess(EvaluateOrderResult result) {
                        if (isViewAttached()){
                            // If the view was detached first, the EvaluateOrderResult is dropped.
                            getView().evaluateSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {

                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }

    /**
     * Fetches by order_id alone.
     */
    @Override
    public void reevaluateGetUserInfo(String order_id) {
        // Sends only order_id, unlike getUserInfo, which also sends user_id.
        mService.getChatEvaluateOrderShow(order_id)
                .compose(new RxSchedulers<ChatEvaluateOrderShowResult>().compose())
                .subscribe(new BaseObserver<ChatEvaluateOrderShowResult>(mLoadingDialog){

                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleSuccess(ChatEvaluateOrderShowResult result) {
                        if (isViewAttached()){
                            // The result is delivered to reevaluateGetUserInfoSuccess only while a
                            // view is attached.
                            getView().reevaluateGetUserInfoSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {

                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }

    /**
     * Follows the same layout as evaluate, without the user and counsellor ids.
     */
    @Override
    public void reevaluate(String order_id,int attitude_id,int level_id,String lc_content) {
        // The caller's two values take the second and third of five int arguments, and the rest
        // are always 5. lc_content is sent last.
        mService.getChatEvaluateOrderShowUp(order_id,5,attitude_id,level_id,5,5,lc_content)
                .compose(new RxSchedulers<ChatEvaluateOrderShowUpResult>().compose())
                .subscribe(new BaseObserver<ChatEvaluateOrderShowUpResult>(mLoadingDialog){

                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    // For example, attitude_id 2 and level_id 1 send 5, 2, 1, 5, 5 after order_id.
                    // A success then delivers the ChatEvaluateOrderShowUpResult to
                    // reevaluateSuccess.
                    @Override
                    protected void onHandleSuccess(ChatEvaluateOrderShowUpResult result) {
                        if (isViewAttached()){
                            getView().reevaluateSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {

                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }

}

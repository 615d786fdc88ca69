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

/**
 * Presenter for order conversation and evaluation requests. Each success has its own view
 * callback, and no request here reports errors to the view.
 */
public class OrderTalkPresent extends BasePresenter<OrderTalkContract.View>
        implements OrderTalkContract.Model
{
    public OrderTalkPresent(OrderTalkContract.View view)
    {
        // The view is attached on construction, so isViewAttached holds until it is detached.
        onViewAttached(view);
    }

    /**
     * Forwards all nine arguments to getOrderTalk unchanged and in the same order.
     */
    @Override
    public void getTalk(String userId, String order_No, String groupId, int page, int pageNum, int chatType, int type, String keywords, int order_status) {
        mService.getOrderTalk(userId, order_No,groupId,page,pageNum,chatType,type,keywords,order_status)
                .compose(new RxSchedulers<MineChangeResult>().compose())
                .subscribe(new BaseObserver<MineChangeResult>(mLoadingDialog){

                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(MineChangeResult result) {
                        // A result reaching a detached view is dropped.
                        if (isViewAttached()){
                            getView().onGetSuccess(result);
                        }
                    }

                    // Failures give no view callback, so the view hears nothing when the request
                    // fails.
                    @Override
                    protected void onHandleError(int code, String msg) {

                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }

    /**
     * The service call takes order_No first, then user_token, matching this method.
     */
    @Override
    public void getUserInfo(String order_No, String user_token) {
        mService.getChatEvaluateOrder(order_No,user_token)
                .compose(new RxSchedulers<ChatEvaluateOrderResult>().compose())
                .subscribe(new BaseObserver<ChatEvaluateOrderResult>(mLoadingDialog){

                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleSuccess(ChatEvaluateOrderResult result) {
                        if (isViewAttached()){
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
     * Only teacher_score and teacher_target come from the caller. The other three int arguments
     * are fixed.
     */
    @Override
    public void evaluate(String userId, String order_No,  String timestamp,int teacher_score,int teacher_target,String user_token) {
        // The five int arguments are 5, teacher_score, teacher_target, 5, 5. timestamp precedes
        // them and user_token is sent last.
        mService.getEvaluateOrder(userId,order_No,timestamp,5,teacher_score,teacher_target,5,5,user_token)
                .compose(new RxSchedulers<EvaluateOrderResult>().compose())
                .subscribe(new BaseObserver<EvaluateOrderResult>(mLoadingDialog){

                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleSuccess(EvaluateOrderResult result) {
                        if (isViewAttached()){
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
     * Fetches by user token alone, and no order number is sent.
     */
    @Override
    public void reevaluateGetUserInfo(String user_token) {
        mService.getChatEvaluateOrderShow(user_token)
                .compose(new RxSchedulers<ChatEvaluateOrderShowResult>().compose())
                .subscribe(new BaseObserver<ChatEvaluateOrderShowResult>(mLoadingDialog){

                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleSuccess(ChatEvaluateOrderShowResult result) {
                        if (isViewAttached()){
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
     * Follows the same layout as evaluate, without an order number or timestamp.
     */
    @Override
    public void reevaluate(String user_token,int teacher_score,int teacher_target,String pingjia) {
        // The caller's two values take the second and third of five int arguments, and the rest
        // are always 5. pingjia is sent last.
        mService.getChatEvaluateOrderShowUp(user_token,5,teacher_score,teacher_target,5,5,pingjia)
                .compose(new RxSchedulers<ChatEvaluateOrderShowUpResult>().compose())
                .subscribe(new BaseObserver<ChatEvaluateOrderShowUpResult>(mLoadingDialog){

                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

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

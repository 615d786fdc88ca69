/*
 * Backs a chat evaluation screen: it fetches an order's details for display and submits an
 * evaluation for that order. Each call is an independent request on mService run through the
 * RxSchedulers transformer. Only successful results reach the view, and only while it is attached;
 * failures produce no view callback.
 */
package com.lc.aitata.ask.present;

import com.lc.aitata.ask.contract.ChatEvaluateContract;
import com.lc.aitata.base.BasePresenter;
import com.lc.aitata.mine.entity.MineChangeResult;
import com.lc.aitata.net.BaseObserver;
import com.lc.aitata.net.RxSchedulers;
import com.lc.aitata.net.result.ChatEvaluateOrderResult;

import io.reactivex.disposables.Disposable;

public class ChatEvaluatePresent extends BasePresenter<ChatEvaluateContract.View> implements ChatEvaluateContract.Model {

    public ChatEvaluatePresent(ChatEvaluateContract.View view) {
        onViewAttached(view);
    }

    @Override
    public void getOrderDetails(String user_id, String order_no) {
        // The service takes order_no first and then user_id, which is the reverse of this method's
        // parameter order.
        mService.getChatEvaluateOrder(order_no,user_id)
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<ChatEvaluateOrderResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleSuccess(ChatEvaluateOrderResult o) {
                        // The view may have been detached while the request was in flight, so
                        // delivery is guarded.
                        if (isViewAttached()) {
                            getView().onGetOrderDetails(o);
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
     * The user, order and counselor ids, the text and level_id come from the caller. The four
     * values between counselor_id and lc_content are fixed at 5, so callers cannot change them.
     */
    @Override
    public void getTalk(String user_id, String order_id, String counselor_id, String lc_content, int level_id) {
        mService.getOrderTalk(user_id,order_id,counselor_id,5,5,5,5,lc_content,level_id)
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<MineChangeResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        // Unlike getOrderDetails, this request's Disposable is handed to
                        // addSubscription.
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(MineChangeResult o) {
                        // Forwards the service's MineChangeResult to onSuccess only while the view
                        // is attached.
                        if (isViewAttached()) {
                            getView().onSuccess(o);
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

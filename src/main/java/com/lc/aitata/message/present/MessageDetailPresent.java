/*
 * Serves three requests for the message-detail screen: one message's detail, the system-message
 * list and the order-message list. Each request follows the same chain: an mService call, the
 * RxSchedulers transformer, then a BaseObserver whose Disposable goes to addSubscription on
 * prepare. A success result goes to the matching View callback only while isViewAttached() is
 * true. Any error message goes to onGetFail, so the screen handles failures from all three
 * requests through that one method.
 */
package com.lc.aitata.message.present;

import com.lc.aitata.base.BasePresenter;
import com.lc.aitata.message.contract.MessageDetailContract;
import com.lc.aitata.message.entity.MessageDetailResult;
import com.lc.aitata.message.entity.MessageListResult;
import com.lc.aitata.message.entity.OrderMessageResult;
import com.lc.aitata.net.BaseObserver;
import com.lc.aitata.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class MessageDetailPresent extends BasePresenter<MessageDetailContract.View> implements MessageDetailContract.Model {

    public MessageDetailPresent(MessageDetailContract.View view) {
        // The view is attached before any request can be made, so every callback below finds it
        // through getView().
        this.onViewAttached(view);
    }

    @Override
    public void getSysDetailInfo(String id) {
        mService.getSysDetail(id)
                .compose(new RxSchedulers<MessageDetailResult>().compose())
                .subscribe(new BaseObserver<MessageDetailResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(MessageDetailResult result) {
                        if(isViewAttached()){
                            getView().onGetSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        getView().onGetFail(msg);
                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }

    @Override
    public void getSysListInfo(String user_id) {
        // The result type here is MessageListResult, so the onGetSuccess call in this observer
        // resolves to the list overload, not the detail one.
        mService.getSysList(user_id)
                .compose(new RxSchedulers<MessageListResult>().compose())
                .subscribe(new BaseObserver<MessageListResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(MessageListResult result) {
                        if(isViewAttached()){
                            getView().onGetSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        getView().onGetFail(msg);
                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }

    @Override
    public void getOrderListInfo(String user_id) {
        // Only user_id comes from the caller, and the second argument is fixed at 1 on every call.
        // The result goes to onGetOrderSuccess, the one callback in this contract with its own
        // name.
        mService.getOrderNumList(user_id,1)
                .compose(new RxSchedulers<OrderMessageResult>().compose())
                .subscribe(new BaseObserver<OrderMessageResult>(null) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(OrderMessageResult result) {
                        if(isViewAttached()){
                            getView().onGetOrderSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        getView().onGetFail(msg);
                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }
}

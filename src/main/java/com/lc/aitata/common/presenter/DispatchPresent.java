/*
 * Runs the server calls behind DispatchContract. Each method takes a call from mService, applies
 * RxSchedulers' composition and subscribes a BaseObserver whose success callback feeds one View
 * method. Every Disposable goes to addSubscription, so the base presenter holds each request
 * started here. Results reach the view only while isViewAttached is true, so a late response never
 * touches a detached screen. Every observer is built with null where the password and binding
 * presenters pass mLoadingDialog.
 */
package com.lc.aitata.common.presenter;

import com.lc.aitata.base.BasePresenter;
import com.lc.aitata.common.contract.DispatchContract;
import com.lc.aitata.common.entity.ShareResult;
import com.lc.aitata.message.entity.MessageResult;
import com.lc.aitata.mine.entity.GetOrderResult;
import com.lc.aitata.mine.entity.MineChangeResult;
import com.lc.aitata.net.BaseObserver;
import com.lc.aitata.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class DispatchPresent extends BasePresenter<DispatchContract.View> implements DispatchContract.Model {

    public DispatchPresent(DispatchContract.View mView) {
        // Attaching in the constructor sets the view before any request method can run, so the
        // later isViewAttached checks have a view to test.
        onViewAttached(mView);
    }

    @Override
    public void onTakePush(String reg_id, String lc_type,String id) {
        // reg_id, lc_type and id go to getPushId in that order, and the MineChangeResult answer
        // goes to onTakeSuccess.
        mService.getPushId(reg_id, lc_type,id)
                .compose(new RxSchedulers<MineChangeResult>().compose())
                .subscribe(new BaseObserver<MineChangeResult>(null) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        // The Disposable is registered as soon as the subscription starts, before
                        // any result can arrive.
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(MineChangeResult result) {
                        // Attachment is checked when the response lands, not when the call starts,
                        // because the screen may have been detached in between.
                        if (isViewAttached()) {
                            getView().onTakeSuccess(result);
                        }
                    }

                    // A failed request produces no View callback; only onHandleSuccess reports to
                    // the screen.
                    @Override
                    protected void onHandleError(int errorCode, String error) {

                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                });
    }

    @Override
    public void onGetShare() {
        // getShare takes no arguments; its ShareResult is delivered through onShareSuccess.
        mService.getShare()
                .compose(new RxSchedulers<ShareResult>().compose())
                .subscribe(new BaseObserver<ShareResult>(null) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(ShareResult result) {
                        if (isViewAttached()) {
                            getView().onShareSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleError(int errorCode, String error) {

                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                });
    }


    @Override
    public void getSysInfo(String userId) {
        // getSysInfo and getOrderInfo both yield a MessageResult, but they report through
        // different callbacks, onGetSuccess and onGetOrderSuccess, so the screen can tell the
        // answers apart.
        mService.getSysInfo(userId)
                .compose(new RxSchedulers<MessageResult>().compose())
                .subscribe(new BaseObserver<MessageResult>(null) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(MessageResult result) {
                        if (isViewAttached()) {
                            getView().onGetSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleError(int errorCode, String error) {

                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                });
    }

    @Override
    public void getOrderInfo(String user_id, int type) {
        mService.getOrderUnm(user_id, 1)
                .compose(new RxSchedulers<MessageResult>().compose())
                .subscribe(new BaseObserver<MessageResult>(null) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(MessageResult result) {
                        if (isViewAttached()) {
                            // The order answer goes to onGetOrderSuccess, never to onGetSuccess,
                            // even though it has the same MessageResult type.
                            getView().onGetOrderSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleError(int errorCode, String error) {

                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                });
    }

    @Override
    public void onGetNum(String userId) {
        // getOrderNum returns a GetOrderResult, a different type from getOrderInfo's
        // MessageResult, and hands it to onGetNumSuccess.
        mService.getOrderNum(userId)
                .compose(new RxSchedulers<GetOrderResult>().compose())
                .subscribe(new BaseObserver<GetOrderResult>(null) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(GetOrderResult result) {
                        if (isViewAttached()) {
                            getView().onGetNumSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleError(int errorCode, String error) {

                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                });
    }
}

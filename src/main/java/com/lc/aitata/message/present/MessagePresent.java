/*
 * Fetches data for the message screen: an info record for an id and user_id, plus order and system
 * messages for a user. Each request runs an mService call through the RxSchedulers transformer and
 * registers its Disposable via addSubscription on prepare. Results go to the View only while
 * isViewAttached() is true, and errors go to onGetFail. All three requests pass null to
 * BaseObserver rather than mLoadingDialog. getOrderInfo and getSysInfo both return MessageResult
 * but report through different callbacks, which lets the view tell the two apart.
 */
package com.lc.aitata.message.present;

import com.lc.aitata.ask.entity.MasterInfoResult;
import com.lc.aitata.base.BasePresenter;
import com.lc.aitata.message.contract.MessageContract;
import com.lc.aitata.message.entity.MessageResult;
import com.lc.aitata.net.BaseObserver;
import com.lc.aitata.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class MessagePresent extends BasePresenter<MessageContract.View> implements MessageContract.Model {

    public MessagePresent(MessageContract.View view) {
        this.onViewAttached(view);
    }

    @Override
    public void getInfo(String id, String user_id) {
        // The MasterInfoResult from getMasterInfo is routed to onGetInfoSuccess, the only callback
        // in this contract that takes that type.
        mService.getMasterInfo(id, user_id)
                .compose(new RxSchedulers<MasterInfoResult>().compose())
                .subscribe(new BaseObserver<MasterInfoResult>(null) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(MasterInfoResult result) {
                        if(isViewAttached()){
                            getView().onGetInfoSuccess(result);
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
    public void getOrderInfo(String user_id, int type) {
        // The request is built from user_id and the constant 1, and its MessageResult goes to
        // onGetOrderSuccess.
        mService.getOrderUnm(user_id,1)
                .compose(new RxSchedulers<MessageResult>().compose())
                .subscribe(new BaseObserver<MessageResult>(null) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(MessageResult result) {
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

    @Override
    public void getSysInfo(String user_id) {
        // This returns the same type as getOrderInfo, and routing it to onGetSuccess instead keeps
        // the two results apart in the view.
        mService.getSysInfo(user_id)
                .compose(new RxSchedulers<MessageResult>().compose())
                .subscribe(new BaseObserver<MessageResult>(null) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(MessageResult result) {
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
}

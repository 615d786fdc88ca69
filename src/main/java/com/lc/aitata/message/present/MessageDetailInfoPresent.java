/*
 * Loads one system message's detail for the view attached at construction. getSysDetailInfo asks
 * mService for it and applies the RxSchedulers transformer. The Disposable goes to addSubscription
 * as soon as the subscription starts. The result reaches onGetSuccess only while isViewAttached()
 * is true, and an error passes its message to onGetFail.
 */
package com.lc.aitata.message.present;

import com.lc.aitata.base.BasePresenter;
import com.lc.aitata.message.contract.MessageDetailInfoContract;
import com.lc.aitata.message.entity.MessageDetailResult;
import com.lc.aitata.net.BaseObserver;
import com.lc.aitata.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class MessageDetailInfoPresent extends BasePresenter<MessageDetailInfoContract.View> implements MessageDetailInfoContract.Model {

    /**
     * Attaching here means getView() already refers to this view when the first response arrives.
     */
    public MessageDetailInfoPresent(MessageDetailInfoContract.View view) {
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
}

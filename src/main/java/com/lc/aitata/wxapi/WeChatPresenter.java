/*
 * Runs checkBindingStatus as an Rx request through mService, on the schedulers from RxSchedulers,
 * and passes a successful LoginResult to the view attached in the constructor.
 */
package com.lc.aitata.wxapi;

import com.lc.aitata.base.BasePresenter;
import com.lc.aitata.common.entity.LoginResult;
import com.lc.aitata.net.BaseObserver;
import com.lc.aitata.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class WeChatPresenter extends BasePresenter<WeChatContract.View> implements WeChatContract.Model {

    public WeChatPresenter(WeChatContract.View view) {
        // The view is attached here, so the presenter can be used right after it is constructed.
        onViewAttached(view);
    }

    /**
     * 检查微信账号是否已绑定（WXEntryActivity 自己显示加载框）
     */
    @Override
    public void checkBindingStatus(String openId, int type) {
        mService.getOtherLogin(openId, type)
                .compose(new RxSchedulers<LoginResult>().compose())
                .subscribe(new BaseObserver<LoginResult>() {
                    @Override
                    protected void onHandlePrepare(Disposable disposable) {
                        // Hands this request's disposable to BasePresenter through
                        // addSubscription.
                        addSubscription(disposable);
                    }

                    @Override
                    protected void onHandleSuccess(LoginResult result) {
                        // The view may have been detached before the response arrives; this check
                        // keeps the result from going to a view that is gone.
                        if (isViewAttached()) {
                            getView().onCheckStatus(result);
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

/*
 * Fetches download information with one request. onDownload calls mService.getDownLoad, runs it
 * through RxSchedulers' composition and passes the WebResult to onDownSuccess if the view is still
 * attached. The observer is given mLoadingDialog, unlike the observers in DispatchPresent.
 */
package com.lc.aitata.common.presenter;

import com.lc.aitata.base.BasePresenter;
import com.lc.aitata.common.contract.DownloadContract;
import com.lc.aitata.mine.entity.WebResult;
import com.lc.aitata.net.BaseObserver;
import com.lc.aitata.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class DownLoadPresent extends BasePresenter<DownloadContract.View> implements DownloadContract.Model {
    public DownLoadPresent(DownloadContract.View mView) {
        onViewAttached(mView);
    }

    @Override
    public void onDownload() {
        mService.getDownLoad()
                .compose(new RxSchedulers<WebResult>().compose())
                .subscribe(new BaseObserver<WebResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        // The Disposable goes to addSubscription before any result arrives.
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(WebResult result) {
                        if (isViewAttached()){
                            getView().onDownSuccess(result);

                        }
                    }

                    // A failure produces no View callback, so the screen hears only about success.
                    @Override
                    protected void onHandleError(int errorCode, String error) {

                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                });
    }
}

/*
 * Presenter that fetches content for a web page through one of four mService endpoints
 * (getPingtai, getAboutUs, getYonghu, getYinsi) and hands the WebResult to the view. All four
 * methods follow the same path: the RxSchedulers transformer, a BaseObserver with the shared
 * mLoadingDialog, registration of the disposable, and delivery to onGetSuccess only while a view
 * is attached. Because every endpoint reports to that same onGetSuccess, the view can tell results
 * apart only by which method it called. Failures go through BaseObserver's dialog handling alone,
 * since the error hooks pass nothing to the view.
 */
package com.lc.aitata.mine.present;

import com.lc.aitata.base.BasePresenter;
import com.lc.aitata.mine.contract.WebContract;
import com.lc.aitata.mine.entity.WebResult;
import com.lc.aitata.net.BaseObserver;
import com.lc.aitata.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class WebPresent extends BasePresenter<WebContract.View> implements WebContract.Model {
    /**
     * The view is attached here, so the request methods can be called right after construction.
     */
    public WebPresent(WebContract.View mView) {
        onViewAttached(mView);
    }

    @Override
    public void getPingtai() {
        // Each of the four methods differs only in the mService call it makes.
        mService.getPingtai()
                .compose(new RxSchedulers<WebResult>().compose())
                .subscribe(new BaseObserver<WebResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable disposable) {
                        // Registers the request with the presenter through addSubscription, as
                        // every method in this class does.
                        addSubscription(disposable);

                    }

                    @Override
                    protected void onHandleSuccess(WebResult result) {
                        // Skips delivery when the view has detached before the response arrives.
                        if (isViewAttached()){
                            getView().onGetSuccess(result);

                        }
                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                    @Override
                    protected void onHandleError(int code, String msg) {

                    }
                });
    }

    @Override
    public void getAboutUs() {
        // Same flow as getPingtai, but with the about-us endpoint.
        mService.getAboutUs()
                .compose(new RxSchedulers<WebResult>().compose())
                .subscribe(new BaseObserver<WebResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable disposable) {
                        addSubscription(disposable);

                    }

                    @Override
                    protected void onHandleSuccess(WebResult result) {
                        if (isViewAttached()){
                            getView().onGetSuccess(result);

                        }
                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                    @Override
                    protected void onHandleError(int code, String msg) {

                    }
                });
    }

    @Override
    public void getYonghu() {
        // Same flow again, with the getYonghu endpoint.
        mService.getYonghu()
                .compose(new RxSchedulers<WebResult>().compose())
                .subscribe(new BaseObserver<WebResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable disposable) {
                        addSubscription(disposable);

                    }

                    @Override
                    protected void onHandleSuccess(WebResult result) {
                        if (isViewAttached()){
                            getView().onGetSuccess(result);

                        }
                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                    @Override
                    protected void onHandleError(int code, String msg) {

                    }
                });
    }

    @Override
    public void getYinsi() {
        // Same flow again, with the getYinsi endpoint; its result is also delivered through
        // onGetSuccess.
        mService.getYinsi()
                .compose(new RxSchedulers<WebResult>().compose())
                .subscribe(new BaseObserver<WebResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable disposable) {
                        addSubscription(disposable);

                    }

                    @Override
                    protected void onHandleSuccess(WebResult result) {
                        if (isViewAttached()){
                            getView().onGetSuccess(result);

                        }
                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                    @Override
                    protected void onHandleError(int code, String msg) {

                    }
                });
    }
}

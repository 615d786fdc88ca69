/*
 * Fetches two separate pieces of home-screen data through the inherited service: the ask
 * information for a type id, and the home data for a user id. Each request passes through
 * RxSchedulers' transformer into a BaseObserver that shares the loading dialog. Each one registers
 * its Disposable with addSubscription and reports to its own pair of view callbacks. Successes are
 * delivered only while a view is attached, and error messages are passed on directly.
 */
package com.lc.aitata.home.present;

import android.util.Log;

import com.lc.aitata.ask.entity.AskResult;
import com.lc.aitata.base.BasePresenter;
import com.lc.aitata.home.contract.HomeContract;
import com.lc.aitata.home.entity.HomeResult;
import com.lc.aitata.net.BaseObserver;
import com.lc.aitata.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class HomePresent extends BasePresenter<HomeContract.View> implements HomeContract.Model {

    /**
     * The view is attached in the constructor, so getInfo and getHome can be called as soon as the
     * presenter exists.
     */
    public HomePresent(HomeContract.View view){
        super();
        onViewAttached(view);
    }
    @Override
    public void getInfo(String type_id) {
        mService.getAskInfo(type_id)
                .compose(new RxSchedulers<AskResult>().compose())
                .subscribe(new BaseObserver<AskResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(AskResult result) {
                        // An ask result that arrives when no view is attached is ignored.
                        if(isViewAttached()){
                            getView().onGetSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // Only the message goes to the view; the numeric code is dropped.
                        getView().onGetFail(msg);
                    }

                    @Override
                    protected void onHandleComplete() {
                        // do nothing
                    }
                });
    }

    @Override
    public void getHome(String userId) {
        mService.getHome(userId)
                .compose(new RxSchedulers<HomeResult>().compose())
                .subscribe(new BaseObserver<HomeResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(HomeResult result) {
                        // Logs the result and the current attachment state at error level under
                        // the tag TAG. The same attachment check then decides whether
                        // onHomeSuccess runs.
                        Log.e("TAG", "onHandleSuccess: result " + result + " isViewAttached() " + isViewAttached());
                        if(isViewAttached()){
                            getView().onHomeSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // The code and message are both logged, but only the message reaches
                        // onHomeFail.
                        Log.e("TAG", "onHandleSuccess: code " + code + " msg() " + msg);
                        getView().onHomeFail(msg);
                    }

                    @Override
                    protected void onHandleComplete() {
                        // do nothing
                    }
                });
    }
}

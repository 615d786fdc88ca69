/*
 * Fetches ask data for a type id through mService.getAskInfo and reports success or failure to the
 * attached view. Each getInfo call is one independent request, and the presenter keeps no state
 * between calls.
 */
package com.lc.aitata.ask.present;

import com.lc.aitata.ask.contract.AskContract;
import com.lc.aitata.ask.entity.AskResult;
import com.lc.aitata.base.BasePresenter;
import com.lc.aitata.net.BaseObserver;
import com.lc.aitata.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

/**
 * Presenter that loads the ask home data for one type id and hands the result to the view.
 */
public class AskPresent extends BasePresenter<AskContract.View> implements  AskContract.Model {
    public AskPresent(AskContract.View view) {
        onViewAttached(view);
    }
    @Override
    public void getInfo(String type_id ) {
        mService.getAskInfo(type_id)
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<AskResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        // Passes the Disposable to addSubscription so the request is kept with the
                        // presenter's other subscriptions.
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(AskResult o) {
                        // Skips delivery when the view was detached before the response arrived.
                        if (isViewAttached()) {
                            getView().onGetSuccess(o);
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

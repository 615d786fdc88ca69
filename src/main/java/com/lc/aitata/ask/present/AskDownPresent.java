/*
 * Loads the "more" list of ask entries for a type id, either as a first load or as a paged
 * refresh, and passes each response to the attached view. Both methods call getAskInfoMore on the
 * shared mService, apply the RxSchedulers transformer and subscribe a BaseObserver built with
 * mLoadingDialog. Results and errors go to separate pairs of view callbacks,
 * onGetSuccess/onGetFail for the first load and onLoadSuccess/onLoadFail for a page, so the view
 * can tell the two kinds of load apart.
 */
package com.lc.aitata.ask.present;

import com.lc.aitata.ask.contract.AskDownContract;
import com.lc.aitata.ask.entity.AskMoreResult;
import com.lc.aitata.base.BasePresenter;
import com.lc.aitata.net.BaseObserver;
import com.lc.aitata.net.RxSchedulers;
import com.lc.aitata.utils.LogUtil;

import io.reactivex.disposables.Disposable;

public class AskDownPresent extends BasePresenter<AskDownContract.View> implements AskDownContract.Model {
    /**
     * The view is attached at construction, so requests can be made as soon as the presenter
     * exists.
     */
    public AskDownPresent(AskDownContract.View view) {
        onViewAttached(view);
    }

    @Override
    public void getInfo(String type_id) {
        mService.getAskInfoMore(type_id)
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<AskMoreResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        // Hands the Disposable to addSubscription so this request is held with the
                        // presenter's other subscriptions.
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(AskMoreResult askHomeResult) {
                        LogUtil.e("111",askHomeResult.getData().toString());
                        // The response can arrive after the view has been detached, so it is
                        // delivered only while a view is still attached.
                        if (isViewAttached()) {
                            getView().onGetSuccess(askHomeResult);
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
    public void getInfoRefresh(String type_id, int page) {
        // Same call as getInfo with the page number added.
        mService.getAskInfoMore(type_id,page)
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<AskMoreResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleSuccess(AskMoreResult askHomeResult) {
                        if (isViewAttached()) {
                            getView().onLoadSuccess(askHomeResult);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        getView().onLoadFail(msg);
                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });

    }
}

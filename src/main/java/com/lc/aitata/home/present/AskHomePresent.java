/*
 * Loads a master list for a type id and c_id, and its further pages, from the service inherited
 * from BasePresenter, then forwards the outcome to the attached view. Both requests pass through
 * RxSchedulers' transformer into a BaseObserver built with the shared loading dialog. Each request
 * hands its Disposable to addSubscription. The first load reports through onGetSuccess or
 * onGetFail, and a page load reports through onLoadSuccess or onLoadFail.
 */
package com.lc.aitata.home.present;

import com.lc.aitata.base.BasePresenter;
import com.lc.aitata.home.contract.AskHomeContract;
import com.lc.aitata.home.entity.MasterListResult;
import com.lc.aitata.net.BaseObserver;
import com.lc.aitata.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class AskHomePresent extends BasePresenter<AskHomeContract.View> implements AskHomeContract.Model {
    /**
     * The view passed here is attached before any request can be made, so the callbacks below have
     * a view from the start.
     */
    public AskHomePresent(AskHomeContract.View view){
        super();
        this.onViewAttached(view);
    }

    @Override
    public void getInfo(String type_id, String c_id) {
        mService.getMasterList(type_id, c_id)
                .compose(new RxSchedulers<MasterListResult>().compose())
                .subscribe(new BaseObserver<MasterListResult>(mLoadingDialog){
                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        // The Disposable of each request is given to the base presenter through
                        // addSubscription.
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(MasterListResult masterListResult) {
                        // A result is delivered only while a view is attached; otherwise it is
                        // dropped.
                        if(isViewAttached()){
                            getView().onGetSuccess(masterListResult);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // Only the message reaches onGetFail; the error code is not passed on.
                        getView().onGetFail(msg);
                    }

                    // Nothing runs on completion; every view update happens in the success or
                    // error handler.
                    @Override
                    protected void onHandleComplete() {
                        // do nothing
                    }
                });
    }

    @Override
    public void getInfoRefresh(String type_id, String c_id, int page) {
        // Follow-up page: c_id and page are passed through unchanged, and the result goes to the
        // onLoad callbacks rather than the onGet ones.
        mService.getMasterListMore(type_id, c_id, page)
                .compose(new RxSchedulers<MasterListResult>().compose())
                .subscribe(new BaseObserver<MasterListResult>(mLoadingDialog){
                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(MasterListResult masterListResult) {
                        // The page result and the error message below are handed straight to
                        // onLoadSuccess and onLoadFail.
                        getView().onLoadSuccess(masterListResult);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        getView().onLoadFail(msg);
                    }

                    @Override
                    protected void onHandleComplete() {
                        // do nothing
                    }
                });
    }
}

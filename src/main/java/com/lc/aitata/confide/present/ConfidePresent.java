/*
 * Presenter for the confide screen that turns the two contract requests into service calls and
 * passes results back to the view given at construction. Each method builds an observable from
 * mService, applies the transformer from RxSchedulers, and subscribes with a BaseObserver that
 * gets the shared loading dialog. Only the success hook has a body, and it forwards the result
 * while a view is attached.
 */
package com.lc.aitata.confide.present;

import com.lc.aitata.base.BasePresenter;
import com.lc.aitata.confide.contract.ConfideContract;
import com.lc.aitata.net.BaseObserver;
import com.lc.aitata.net.RxSchedulers;
import com.lc.aitata.net.result.CounselorTypeListResult;
import com.lc.aitata.net.result.MateCounselorResult;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class ConfidePresent extends BasePresenter<ConfideContract.View> implements ConfideContract.Model {
    public ConfidePresent(ConfideContract.View view) {
        // The view is attached at construction, before either request can be made.
        onViewAttached(view);
    }

    @Override
    public void getSelectListInfo() {
        Observable<CounselorTypeListResult> observable = mService.getCounselorTypeList("counselor_type_list");
        observable.compose(new RxSchedulers()
                .compose())
                .subscribe(new BaseObserver<CounselorTypeListResult>(mLoadingDialog) {
                    @Override
                    protected void onHandleSuccess(CounselorTypeListResult result) {
                        // The response may come after the view has gone, so the result is dropped
                        // unless a view is still attached.
                        if (isViewAttached()) {
                            getView().onSelectLikeInfoSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {

                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }
                });
    }

    @Override
    public void startMatchCounselor(String gender, String type_id, String chat_time) {
        // The three values are passed on unchanged and in this order.
        Observable<MateCounselorResult> observable = mService.getMateCounselor(gender,type_id,chat_time);
        observable.compose(new RxSchedulers()
                .compose())
                .subscribe(new BaseObserver<MateCounselorResult>(mLoadingDialog) {
                    @Override
                    protected void onHandleSuccess(MateCounselorResult result) {
                        if (isViewAttached()) {
                            getView().onMatchSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {

                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }
                });
    }
}

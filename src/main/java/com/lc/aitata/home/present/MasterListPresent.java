/*
 * Requests one master list for a type id and c_id from the inherited service and passes the
 * outcome to the MasterListContract view. It follows the same flow as AskHomePresent's first load:
 * RxSchedulers' transformer, a BaseObserver holding the loading dialog, and the Disposable handed
 * to addSubscription.
 */
package com.lc.aitata.home.present;

import com.lc.aitata.base.BasePresenter;
import com.lc.aitata.home.contract.MasterListContract;
import com.lc.aitata.home.entity.MasterListResult;
import com.lc.aitata.net.BaseObserver;
import com.lc.aitata.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class MasterListPresent extends BasePresenter<MasterListContract.View> implements MasterListContract.Model {

    public MasterListPresent(MasterListContract.View view){
        super();
        this.onViewAttached(view);
    }
    @Override
    public void getInfo(String type_id, String c_id) {
        mService.getMasterList(type_id, c_id)
                .compose(new RxSchedulers<MasterListResult>().compose())
                .subscribe(new BaseObserver<MasterListResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(MasterListResult result) {
                        // A result that arrives after the view has gone is ignored.
                        if(isViewAttached()){
                            getView().onGetSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // The error code is dropped, so the view sees only the message text.
                        getView().onGetFail(msg);
                    }

                    @Override
                    protected void onHandleComplete() {
                        // do nothing
                    }
                });
    }

}

/*
 * Presenter for the user's collection list. getInfo asks mService for the collections of the given
 * id and passes the result to the view while it is attached. Errors are dropped.
 */
package com.lc.aitata.mine.present;

import com.lc.aitata.base.BasePresenter;
import com.lc.aitata.mine.contract.MineCollectContract;
import com.lc.aitata.mine.entity.MineCollectResult;
import com.lc.aitata.net.BaseObserver;
import com.lc.aitata.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class MineCollectPresent extends BasePresenter<MineCollectContract.View> implements MineCollectContract.Model{

    public MineCollectPresent(MineCollectContract.View view) {
        onViewAttached(view);
    }

    @Override
    public void getInfo(String id) {
        // The id is passed straight to getMyCollect, and mLoadingDialog is given to the observer.
        mService.getMyCollect(id).compose(new RxSchedulers<MineCollectResult>().compose()).subscribe(new BaseObserver<MineCollectResult>(mLoadingDialog) {
            @Override
            protected void onHandlePrepare(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            protected void onHandleSuccess(MineCollectResult result) {
                if(isViewAttached()) {
                    getView().onGetSuccess(result);
                }
            }

            @Override
            protected void onHandleComplete() {

            }

            // Empty, so on failure the view gets no callback and keeps what it showed before.
            @Override
            protected void onHandleError(int code, String msg) {

            }
        });

    }
}

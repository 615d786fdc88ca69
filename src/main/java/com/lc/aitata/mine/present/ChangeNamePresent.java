/*
 * Presenter for the rename screen. It sends the new name with the user id through mService and
 * passes the reply to the view only while the view is still attached. Failures go to onGetFail.
 */
package com.lc.aitata.mine.present;

import com.lc.aitata.base.BasePresenter;
import com.lc.aitata.mine.contract.ChangeNameContract;
import com.lc.aitata.mine.entity.MineChangeResult;
import com.lc.aitata.net.BaseObserver;
import com.lc.aitata.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

/**
 * 改名
 */
public class ChangeNamePresent extends BasePresenter<ChangeNameContract.View> implements ChangeNameContract.Model {
    public ChangeNamePresent(ChangeNameContract.View view) {
        onViewAttached(view);
    }

    @Override
    public void getInfo(String name, String id) {
        // The arguments go to getChangeName with name first and id second, the reverse of the
        // order most other requests here use.
        mService.getChangeName(name, id).compose(new RxSchedulers<MineChangeResult>().compose()).subscribe(new BaseObserver<MineChangeResult>(mLoadingDialog) {

            @Override
            protected void onHandlePrepare(Disposable disposable) {
                // Tracks the request with the presenter's other subscriptions.
                addSubscription(disposable);
            }

            @Override
            protected void onHandleSuccess(MineChangeResult result) {
                if (isViewAttached()) {
                    getView().onGetSuccess(result);
                }
            }

            @Override
            protected void onHandleError(int code, String msg) {
                // The server's message is passed on unchanged for the view to show.
                getView().onGetFail(msg);
            }

            @Override
            protected void onHandleComplete() {

            }
        });
    }

}

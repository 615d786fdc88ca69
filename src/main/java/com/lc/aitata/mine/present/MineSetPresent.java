/*
 * Presenter for the settings screen. It switches push on or off for a user, sends a push sign-out
 * for a registration id, and sends the unset_user request. Each request is tracked through
 * addSubscription, shows mLoadingDialog through BaseObserver, and passes its result to a separate
 * view callback while the view is attached. All three requests report failure through onGetFail.
 */
package com.lc.aitata.mine.present;

import com.lc.aitata.base.BasePresenter;
import com.lc.aitata.mine.contract.MineSetContract;
import com.lc.aitata.mine.entity.MineChangeResult;
import com.lc.aitata.mine.entity.MineChangeResults;
import com.lc.aitata.net.BaseObserver;
import com.lc.aitata.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

/**
 * 设置界面
 *
 */
public class MineSetPresent extends BasePresenter<MineSetContract.View> implements MineSetContract.Model {
    public MineSetPresent(MineSetContract.View view) {
        onViewAttached(view);
    }

    @Override
    public void getPush(String id, int push) {
        // push is sent as an int next to the user id. The result goes to onGetSuccess.
        mService.getChangePush(id,push).compose(new RxSchedulers<MineChangeResult>().compose()).subscribe(new BaseObserver<MineChangeResult>(mLoadingDialog) {
            @Override
            protected void onHandlePrepare(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            protected void onHandleSuccess(MineChangeResult result) {
                if (isViewAttached()){
                    getView().onGetSuccess(result);
                }
            }

            @Override
            protected void onHandleError(int code, String msg) {
                // The server message goes straight to onGetFail, which is also used by the other
                // two requests.
                getView().onGetFail(msg);
            }

            @Override
            protected void onHandleComplete() {

            }
        });
    }

    @Override
    public void getPushOut(String reg_id) {
        // Takes a push registration id rather than a user id. The reply is read as
        // MineChangeResults and goes to onPutSuccess_new.
        mService.getPushOut(reg_id).compose(new RxSchedulers<MineChangeResults>().compose()).subscribe(new BaseObserver<MineChangeResults>(mLoadingDialog) {
            @Override
            protected void onHandlePrepare(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            protected void onHandleSuccess(MineChangeResults results) {
                if (isViewAttached()){
                    getView().onPutSuccess_new(results);
                }
            }

            @Override
            protected void onHandleError(int code, String msg) {
                // A failed sign-out shares onGetFail with the other requests, so the view cannot
                // tell which call failed from the callback alone.
                getView().onGetFail(msg);
            }

            @Override
            protected void onHandleComplete() {

            }
        });
    }

    /**
     * unset_user
     * @param id
     */
    @Override
    public void getunset_user(String id) {
        // Sends only the user id. Success goes to onPetunset_user.
        mService.getunset_user(id).compose(new RxSchedulers<MineChangeResult>().compose()).subscribe(new BaseObserver<MineChangeResult>(mLoadingDialog) {
            @Override
            protected void onHandlePrepare(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            protected void onHandleSuccess(MineChangeResult result) {
                if (isViewAttached()){
                    getView().onPetunset_user(result);
                }
            }

            @Override
            protected void onHandleError(int code, String msg) {
                // Failure is reported through the same onGetFail callback as the other two
                // requests.
                getView().onGetFail(msg);
            }

            @Override
            protected void onHandleComplete() {

            }
        });
    }
}

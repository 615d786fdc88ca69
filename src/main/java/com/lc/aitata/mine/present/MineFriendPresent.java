/*
 * Presenter that loads the friend list, the service-help list and one service-help detail. Each
 * request goes through the RxSchedulers transformer, its subscription is tracked through
 * addSubscription, and results are sent to the view only while it is attached. Only the
 * service-help list reports failure back to the view.
 */
package com.lc.aitata.mine.present;

import com.lc.aitata.base.BasePresenter;
import com.lc.aitata.mine.contract.MineFriendContract;
import com.lc.aitata.mine.entity.MineFriendResult;
import com.lc.aitata.net.BaseObserver;
import com.lc.aitata.net.RxSchedulers;
import com.lc.aitata.new_rsh.my.entity.ServerHelpResult;
import com.lc.aitata.new_rsh.my.entity.ServerHelpxqResult;

import io.reactivex.disposables.Disposable;

public class MineFriendPresent extends BasePresenter<MineFriendContract.View> implements MineFriendContract.Model {
    public MineFriendPresent(MineFriendContract.View view) {
        onViewAttached(view);
    }

    @Override
    public void getFriend() {
        // Takes no user argument. The result goes to onGetSuccess.
        mService.getMineFriend().compose(new RxSchedulers<MineFriendResult>().compose())
                .subscribe(new BaseObserver<MineFriendResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    protected void onHandleSuccess(MineFriendResult result) {
                        if (isViewAttached()) {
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
    public void getServerhelp() {
        // Uses the BaseObserver constructor with no arguments, unlike the other requests here,
        // which pass mLoadingDialog.
        mService.server_help().compose(new RxSchedulers<ServerHelpResult>().compose())
                .subscribe(new BaseObserver<ServerHelpResult>() {
                    @Override
                    protected void onHandlePrepare(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    protected void onHandleSuccess(ServerHelpResult result) {
                        if (isViewAttached()) {
                            getView().onServerhelp(result);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // Unlike the other error handlers in this class, this one checks that the
                        // view is attached before it reports the failure message.
                        if (isViewAttached()) {
                            getView().onServerhelp_fail(msg);

                        }
                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                });
    }

    @Override
    public void getServer_helpXQ(String id) {
        // The id picks which help entry's detail is loaded, and the result goes to onServerhelpXQ.
        mService.server_help_detail(id).compose(new RxSchedulers<ServerHelpxqResult>().compose())
                .subscribe(new BaseObserver<ServerHelpxqResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    protected void onHandleSuccess(ServerHelpxqResult result) {
                        if (isViewAttached()) {
                            getView().onServerhelpXQ(result);
                        }
                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                    // Empty, so a failed detail load gives the view no callback.
                    @Override
                    protected void onHandleError(int code, String msg) {

                    }
                });
    }
}

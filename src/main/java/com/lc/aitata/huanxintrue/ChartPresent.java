/*
 * Runs the chat screen's three server calls and hands each result to the attached view. Every call
 * follows the same path: the mService request is composed with RxSchedulers, and its Disposable is
 * registered through addSubscription when the observer is prepared. On success the result goes to
 * the matching View callback only while isViewAttached() holds. Errors and completion are ignored,
 * so the view receives nothing when a request fails.
 */
package com.lc.aitata.huanxintrue;

import com.lc.aitata.base.BasePresenter;
import com.lc.aitata.mine.entity.MineChangeResult;
import com.lc.aitata.net.BaseObserver;
import com.lc.aitata.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for the chat screen: quick phrases, the sensitive-word list and the report of a
 * message that contained one.
 */
public class ChartPresent extends BasePresenter<ChartContract.View> implements ChartContract.Model {

    /**
     * Attaches the view at construction, and the calls below deliver results only while
     * isViewAttached() is true.
     */
    public ChartPresent(ChartContract.View view) {
        onViewAttached(view);
    }

    @Override
    public void getTalk() {
        // Fetches the quick phrases, and the result goes to onGetSuccess, where ChatActivity
        // builds its phrase row.
        mService.getNormalTalk()
                .compose(new RxSchedulers<NormalTalkResult>().compose())
                .subscribe(new BaseObserver<NormalTalkResult>() {
                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(NormalTalkResult o) {
                        if (isViewAttached()) {
                            getView().onGetSuccess(o);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {

                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }

    /**
     * user_id is the user, talk_id the counsellor talked to, content the message text and type its
     * type.
     */
    @Override
    public void upWordTo(String user_id, String talk_id, String content, String type) {
        // Mind the order: getAddWorld takes type before content, while this method takes content
        // before type, and swapping them here would send the message text as its type.
        mService.getAddWorld(user_id, talk_id, type, content)
                .compose(new RxSchedulers<MineChangeResult>().compose())
                .subscribe(new BaseObserver<MineChangeResult>() {
                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(MineChangeResult o) {
                        if (isViewAttached()) {
                            getView().onUpWorldTo(o);
                        }
                    }

                    // The error is swallowed, so the chat screen is never told that a report
                    // failed, and onUpWorldTo is reached only on success.
                    @Override
                    protected void onHandleError(int code, String msg) {

                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }

    @Override
    public void getWorldList() {
        // Loads the sensitive-word list. ChatActivity replaces its word list with the result, and
        // until that arrives every text passes the check.
        mService.getWorldList()
                .compose(new RxSchedulers<WorldListResult>().compose())
                .subscribe(new BaseObserver<WorldListResult>() {
                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(WorldListResult o) {
                        if (isViewAttached()) {
                            getView().onGetListSuccess(o);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {

                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }
}

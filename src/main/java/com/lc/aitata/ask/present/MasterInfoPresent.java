/*
 * Drives a counselor detail screen: it loads the counselor's info, pages through more services and
 * more talks, follows the counselor, and makes two seek requests. Every method uses one pattern.
 * It calls mService with the caller's arguments, applies the RxSchedulers transformer and
 * subscribes a BaseObserver built with mLoadingDialog. It then registers the Disposable with
 * addSubscription, forwards a success only while the view is attached, and sends the error message
 * to a view callback. The requests keep no state in the presenter, so they may be made in any
 * order, and several can be in flight at once.
 */
package com.lc.aitata.ask.present;

import com.lc.aitata.ask.contract.MasterInfoContract;
import com.lc.aitata.ask.entity.MasterInfoResult;
import com.lc.aitata.ask.entity.MoreServseResult;
import com.lc.aitata.ask.entity.MoreTalkResult;
import com.lc.aitata.base.BasePresenter;
import com.lc.aitata.mine.entity.MineChangeResulten;
import com.lc.aitata.mine.entity.Seek_addResult;
import com.lc.aitata.mine.entity.Seek_noticeResult;
import com.lc.aitata.net.BaseObserver;
import com.lc.aitata.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class MasterInfoPresent extends BasePresenter<MasterInfoContract.View> implements MasterInfoContract.Model {
    public MasterInfoPresent(MasterInfoContract.View view) {
        // The view is attached here, before any request can be made.
        onViewAttached(view);
    }

    /**
     * The two ids are passed straight through; the result goes to onGetSuccess and a failure to
     * onGetFail.
     */
    @Override
    public void getInfo(String id, String user_id) {
        // id goes before user_id, in the same order as this method's parameters.
        mService.getMasterInfo(id,user_id)
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<MasterInfoResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(MasterInfoResult o) {
                        // Guarded because the response may arrive after the view was detached.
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

    /**
     * Loads one page of the counselor's services. The presenter does not track which page was
     * fetched last, so the caller must supply and advance page itself.
     */
    @Override
    public void getMoreServse(String id, int page) {
        // page is passed to the service unchanged.
        mService.getMoreServse(id, page)
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<MoreServseResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(MoreServseResult moreServseResult) {
                        if (isViewAttached()) {
                            getView().onMoreServseSuccess(moreServseResult);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        getView().onMoreServseFail(msg);
                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }

    /**
     * Same paging rule as getMoreServse: the caller supplies and advances page, and each page's
     * result goes to onMoreTalkSuccess.
     */
    @Override
    public void getMoreTalk(String id, int page) {
        // page is passed to the service unchanged.
        mService.getMoreTalk(id, page)
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<MoreTalkResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(MoreTalkResult moreTalkResult) {
                        if (isViewAttached()) {
                            getView().onMoreTalkSuccess(moreTalkResult);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        getView().onMoreTalkFail(msg);
                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }

    /**
     * Sends a follow request with user_id and counselor_id and passes the MineChangeResulten
     * response to onFollowSuccess.
     */
    @Override
    public void getFollow(String user_id, String counselor_id) {
        mService.getFollow(user_id,counselor_id)
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<MineChangeResulten>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(MineChangeResulten o) {
                        if (isViewAttached()) {
                            getView().onFollowSuccess(o);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // The failure goes to onMoreTalkFail, the same callback that getMoreTalk,
                        // getSeek_notice and getSeek_add use, so a change to that callback affects
                        // all four requests.
                        getView().onMoreTalkFail(msg);
                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });

    }
    /**
     * The response type here is Seek_addResult, handed to onSeek_notice. getSeek_add below uses
     * Seek_noticeResult, so each type must change together with its view callback.
     */
    @Override
    public void getSeek_notice(String user_id, String counselor_id) {
        mService.getSeek_notice(user_id,counselor_id)
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<Seek_addResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(Seek_addResult o) {
                        if (isViewAttached()) {
                            getView().onSeek_notice(o);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        getView().onMoreTalkFail(msg);
                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }
    /**
     * Same shape as getSeek_notice: the ids go in the same order, and the Seek_noticeResult
     * response is forwarded to onSeek_add.
     */
    @Override
    public void getSeek_add(String user_id, String counselor_id) {
        mService.getSeek_add(user_id,counselor_id)
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<Seek_noticeResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(Seek_noticeResult o) {
                        if (isViewAttached()) {
                            getView().onSeek_add(o);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        getView().onMoreTalkFail(msg);
                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }
}

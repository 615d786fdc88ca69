/*
 * Loads one page of the follow-up message list for the attached view. getList applies the
 * RxSchedulers transformer to mService.getTalkList and registers the Disposable through
 * addSubscription. It delivers the TalkListResult to onGetSuccess only while isViewAttached() is
 * true. Errors and completion make no call to the view, matching TalkContract.View, which has no
 * failure callback.
 */
package com.lc.aitata.message.present;

import com.lc.aitata.base.BasePresenter;
import com.lc.aitata.message.contract.TalkContract;
import com.lc.aitata.message.entity.TalkListResult;
import com.lc.aitata.net.BaseObserver;
import com.lc.aitata.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class TalkPresent extends BasePresenter<TalkContract.View> implements TalkContract.Model {

    public TalkPresent(TalkContract.View view) {
        this.onViewAttached(view);
    }

    /**
     * type_id is passed through unchanged, together with page.
     */
    @Override
    public void getList(String id,int page,String type_id) {
        mService.getTalkList(id,page,type_id)
                .compose(new RxSchedulers<TalkListResult>().compose())
                .subscribe(new BaseObserver<TalkListResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(TalkListResult result) {
                        if(isViewAttached()){
                            getView().onGetSuccess(result);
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

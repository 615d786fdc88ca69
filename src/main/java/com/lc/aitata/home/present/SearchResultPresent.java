/*
 * Runs a keyword search through the inherited service and reports the SearchResult or the error
 * message to the SearchResultContract view. The view is attached in the constructor. The request
 * goes through RxSchedulers' transformer into a BaseObserver holding the loading dialog, and its
 * Disposable is passed to addSubscription.
 */
package com.lc.aitata.home.present;

import com.lc.aitata.base.BasePresenter;
import com.lc.aitata.home.contract.SearchResultContract;
import com.lc.aitata.home.entity.SearchResult;
import com.lc.aitata.net.BaseObserver;
import com.lc.aitata.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class SearchResultPresent extends BasePresenter<SearchResultContract.View> implements SearchResultContract.Model {

    public SearchResultPresent(SearchResultContract.View view){
        super();
        onViewAttached(view);
    }

    @Override
    public void getList(String keyword) {
        // The keyword is sent exactly as given; no empty-text check is made here.
        mService.getSearchResult(keyword)
                .compose(new RxSchedulers<SearchResult>().compose())
                .subscribe(new BaseObserver<SearchResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(SearchResult result) {
                        // The result reaches the view only while one is attached.
                        if(isViewAttached()){
                            getView().onSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // Only the message is forwarded; the error code is discarded.
                        getView().onFail(msg);
                    }

                    @Override
                    protected void onHandleComplete() {
                        // do nothing
                    }
                });
    }

}

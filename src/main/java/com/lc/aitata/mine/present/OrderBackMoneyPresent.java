/*
 * Loads refund orders for a user and type_id in two ways: getList sends no page, and getListMore
 * sends one. Both send the service call through the RxSchedulers transform, register the
 * Disposable through addSubscription, and report success only while a view is attached. Each has
 * its own pair of view callbacks: onGetListSuccess with onGetFail, and onSuccess with onFail. This
 * lets the view tell which of the two requests finished.
 */
package com.lc.aitata.mine.present;

import com.lc.aitata.base.BasePresenter;
import com.lc.aitata.mine.contract.OrderBackMoneyContract;
import com.lc.aitata.mine.entity.OrderBackResult;
import com.lc.aitata.net.BaseObserver;
import com.lc.aitata.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

public class OrderBackMoneyPresent extends BasePresenter<OrderBackMoneyContract.View>
        implements OrderBackMoneyContract.Model
{

    public OrderBackMoneyPresent(OrderBackMoneyContract.View view)
    {
      // The view is bound at construction, so the isViewAttached checks in the callbacks below
      // refer to it.
      onViewAttached(view);
    }

    @Override
    public void getList(String userId, int type_id) {
        mService.getOrderBackList(userId,  type_id)
                .compose(new RxSchedulers<OrderBackResult>().compose())
                .subscribe(new BaseObserver<OrderBackResult>(mLoadingDialog){

                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(OrderBackResult result) {
                        // A result that arrives after the view is detached is discarded.
                        if (isViewAttached()){
                            getView().onGetListSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // The error code and message are not passed on, so the view only learns
                        // that getList failed.
                        getView().onGetFail();
                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }

    /**
     * Unlike getList, this request also sends a page and goes to a different service call,
     * getBackOrderMoreList.
     */
    @Override
    public void getListMore(String userId, int type_id,int page) {
        mService.getBackOrderMoreList(userId, type_id,page)
                .compose(new RxSchedulers<OrderBackResult>().compose())
                .subscribe(new BaseObserver<OrderBackResult>(mLoadingDialog){

                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(OrderBackResult result) {
                        if (isViewAttached()){
                            // Paged results go to onSuccess, so the view handles them apart from
                            // the unpaged onGetListSuccess.
                            getView().onSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // A failed paged load is reported through onFail, not getList's onGetFail.
                        getView().onFail();
                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }
}

/*
 * Requests the detail of one refund order and passes it to the view bound at construction. getInfo
 * sends the service call through the RxSchedulers transform and subscribes with a BaseObserver
 * that registers the request's Disposable. When the call succeeds, the result goes to
 * onGetListSuccess, but only if a view is still attached.
 */
package com.lc.aitata.mine.present;

import com.lc.aitata.base.BasePresenter;
import com.lc.aitata.mine.contract.OrderBackMoneyDetailContrat;
import com.lc.aitata.mine.entity.OrderBackDetailResult;
import com.lc.aitata.net.BaseObserver;
import com.lc.aitata.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for one refund-order detail. A single request keyed only by order id, with the
 * result sent to the view's onGetListSuccess.
 */
public class OrderBackMoneyDetailPresent extends BasePresenter<OrderBackMoneyDetailContrat.View>
        implements OrderBackMoneyDetailContrat.Model
{
    public OrderBackMoneyDetailPresent(OrderBackMoneyDetailContrat.View view)
    {
        // The view is bound here, so getView and isViewAttached work for any request made after
        // construction.
        onViewAttached(view);
    }

    @Override
    public void getInfo(String order_id) {
        mService.getOrderBackDetailList(order_id)
        .compose(new RxSchedulers<OrderBackDetailResult>().compose())
                .subscribe(new BaseObserver<OrderBackDetailResult>(mLoadingDialog){
                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        // The Disposable goes to addSubscription as soon as the subscription
                        // starts.
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(OrderBackDetailResult result) {
                        // If the view was detached before the response arrives, the result is
                        // dropped rather than delivered.
                        if (isViewAttached()){
                            getView().onGetListSuccess(result);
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

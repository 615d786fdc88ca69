/*
 * Fetches one order's detail, using an order id and a user id, for the view bound at construction.
 * The request goes through the RxSchedulers transform, and its Disposable is registered through
 * addSubscription. A success reaches the view only while the view is attached, and an error is
 * written to the debug log.
 */
package com.lc.aitata.mine.present;

import android.util.Log;

import com.lc.aitata.base.BasePresenter;
import com.lc.aitata.mine.contract.OrderDetailContrat;
import com.lc.aitata.mine.entity.OrderDetailResult;
import com.lc.aitata.net.BaseObserver;
import com.lc.aitata.net.RxSchedulers;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for one order's detail, fetched by order id and user id. Success goes to
 * onGetListSuccess.
 */
public class OrderDetailPresent extends BasePresenter<OrderDetailContrat.View>
        implements OrderDetailContrat.Model
{
    public OrderDetailPresent(OrderDetailContrat.View view)
    {
        onViewAttached(view);
    }

    @Override
    public void getInfo(String order_id, String user_id) {
        // order_id is sent first and user_id second, the same order as this method's parameters.
        mService.getOrderDetailList(order_id, user_id)
        .compose(new RxSchedulers<OrderDetailResult>().compose())
                .subscribe(new BaseObserver<OrderDetailResult>(mLoadingDialog){
                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(OrderDetailResult result) {
                        // If the view was detached first, the result is dropped.
                        if (isViewAttached()){
                            getView().onGetListSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // On error, only msg is logged at debug level. code is ignored, and the
                        // view gets no callback.
                        Log.d("resulasudeuashu",msg);
                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }
}

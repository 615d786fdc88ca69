/*
 * Starts payment and recharge requests and reads the wallet. getPay and getPayAli call two service
 * methods that take the same five arguments. getYue sends Recharge_order, and getmy_wallet loads
 * wallet data by user id. All four register their Disposable through addSubscription, go through
 * the RxSchedulers transform, and send a success to a separate view callback only while a view is
 * attached. None of their error handlers calls the view.
 */
package com.lc.aitata.mine.present;

import com.lc.aitata.base.BaseApplication;
import com.lc.aitata.base.BasePresenter;
import com.lc.aitata.mine.contract.PayMoneyContract;
import com.lc.aitata.mine.entity.My_walletResult;
import com.lc.aitata.net.BaseObserver;
import com.lc.aitata.net.RxSchedulers;
import com.lc.aitata.utils.LogUtil;
import com.lc.aitata.wxapi.AliPayResult;
import com.lc.aitata.wxapi.Recharge_orderResult;
import com.lc.aitata.wxapi.WxPayResult;

import io.reactivex.disposables.Disposable;

public class PayMoneyPresent extends BasePresenter<PayMoneyContract.View>
        implements PayMoneyContract.Model
{
    public PayMoneyPresent(PayMoneyContract.View view)
    {
        // The view is bound at construction, so the isViewAttached checks below refer to it.
        onViewAttached(view);
    }

    @Override
    public void getPay(String order_id, String price, String cid,String type) {
        // The four caller values are sent first, in parameter order. The value of
        // BaseApplication.getInstance().getAndroidId() comes fifth; it is read on every call, not
        // stored here.
        mService.getPayWx(order_id,price,cid,type, BaseApplication.getInstance().getAndroidId())
        .compose(new RxSchedulers<WxPayResult>().compose())
                .subscribe(new BaseObserver<WxPayResult>(mLoadingDialog){

                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(WxPayResult result) {
                        if (isViewAttached()){
                            // The WxPayResult goes to onSuccess only if a view is still attached.
                            getView().onSuccess(result);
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

    @Override
    public void getPayAli(String order_id, String price, String cid,String type) {
        // Sends the same five arguments as getPay in the same order, including getAndroidId().
        // Only the service method, the result type and the view callback differ.
        mService.getPayAli(order_id,price,cid,type,BaseApplication.getInstance().getAndroidId())
                .compose(new RxSchedulers<AliPayResult>().compose())
                .subscribe(new BaseObserver<AliPayResult>(mLoadingDialog){

                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(AliPayResult result) {
                        if (isViewAttached()){
                            // The AliPayResult goes to onAliSuccess, separate from getPay's
                            // onSuccess.
                            getView().onAliSuccess(result);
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

    @Override
    public void getYue(String user_id, String lc_price,String lc_recharge) {
        // Logs lc_price and lc_recharge before the request is sent.
        LogUtil.e("c_price=",lc_price+"------"+lc_recharge);
        // user_id, lc_price and lc_recharge are sent as Strings in the order given. No amount is
        // parsed or range-checked here.
        mService.Recharge_order(user_id,lc_price,lc_recharge)
                .compose(new RxSchedulers<Recharge_orderResult>().compose())
                .subscribe(new BaseObserver<Recharge_orderResult>(mLoadingDialog){

                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(Recharge_orderResult result) {
                        if (isViewAttached()){
                            // The Recharge_orderResult is delivered to onYueSuccess only while a
                            // view is attached.
                            getView().onYueSuccess(result);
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
     * Looks up the wallet by user id only, and the result goes to onMy_wallet.
     */
    @Override
    public void getmy_wallet(String user_id) {
        mService.My_wallet(user_id)
                .compose(new RxSchedulers<My_walletResult>().compose())
                .subscribe(new BaseObserver<My_walletResult>(mLoadingDialog){

                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(My_walletResult result) {
                        if (isViewAttached()){
                            // If the view was detached before the reply, the wallet result is
                            // dropped.
                            getView().onMy_wallet(result);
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

/*
 * Presenter for the order screen: it loads master info, a service list spread over up to two
 * pages, and creates a chat order, handing each result to the attached PlaceOrderContract.View.
 * Every request runs through mService, the RxSchedulers transformer and a BaseObserver that shares
 * mLoadingDialog, so the dialog appears on subscribe and closes on the outcome. The service list
 * is loaded in sequence: page 2 is requested only from inside page 1's callback, and both pages
 * arrive in one merged result.
 */
package com.lc.aitata.mine.present;

import com.lc.aitata.ask.entity.MasterInfoResult;
import com.lc.aitata.ask.entity.MoreServseResult;
import com.lc.aitata.base.BasePresenter;
import com.lc.aitata.mine.contract.PlaceOrderContract;
import com.lc.aitata.net.BaseObserver;
import com.lc.aitata.net.RxSchedulers;
import com.lc.aitata.net.result.AddChatOrderResult;
import com.lc.aitata.utils.NetUtil;
import com.lc.aitata.utils.SharedPrefsUtil;

import io.reactivex.disposables.Disposable;

public class PlaceOrderPresent extends BasePresenter<PlaceOrderContract.View> implements PlaceOrderContract.Model  {
    /**
     * Attaches the view at construction, so callers can issue requests right away without a
     * separate attach step.
     */
    public PlaceOrderPresent(PlaceOrderContract.View mView){
        onViewAttached(mView);
    }



    @Override
    public void getServiceList(String master_id) {
        // The user id comes from stored user info, so this call expects that info to be saved
        // before it runs.
        String user_id=SharedPrefsUtil.getUserInfo().getData().getUser_id();
        mService.getMasterInfo(master_id,user_id)
                .compose(new RxSchedulers<MasterInfoResult>().compose())
                .subscribe(new BaseObserver<MasterInfoResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable disposable) {

                    }

                    @Override
                    protected void onHandleSuccess(MasterInfoResult masterInfoResult) {
                        getView().onServiceSuccess(masterInfoResult);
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
    public void getServses(String id) {
        // Requests page 1 first; everything after it runs inside this callback.
        getServses(id,1, new NetUtil.CallBack<MoreServseResult>() {
            @Override
            public void onCallBack(MoreServseResult result) {
                // An empty page 1 is delivered as it is and ends the chain, so page 2 is never
                // requested.
                if (result.getData().getService_list().size()<=0){
                    if (isViewAttached()){
                        getView().onMoreServseSuccess(result);
                    }
                    return;
                }
                // For example, page 1 with 10 entries and page 2 with 4 entries gives the view one
                // result holding 14 entries.
                getServses(id, 2, new NetUtil.CallBack<MoreServseResult>() {
                    @Override
                    public void onCallBack(MoreServseResult moreServseResult2) {
                        // Page 2's entries are appended to page 1's list, so the object delivered
                        // is page 1's result with page 2's entries after its own.
                        result.getData().getService_list().addAll(moreServseResult2.getData().getService_list());
                        if (isViewAttached()){
                            getView().onMoreServseSuccess(result);
                        }
                    }
                });
            }
        });
    }
    /**
     * Shared by both page loads: it forwards a result to the callback only while a view is
     * attached, and it reports a failure to the view directly.
     */
    private void getServses(String id, int page,NetUtil.CallBack<MoreServseResult> callBack){
        mService.getMoreServse(id,page)
                .compose(new RxSchedulers<MoreServseResult>().compose())
                .subscribe(new BaseObserver<MoreServseResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable disposable) {
                        // Hands the disposable to BasePresenter's addSubscription, so the request
                        // is tracked with the presenter's other subscriptions.
                        addSubscription(disposable);
                    }

                    @Override
                    protected void onHandleSuccess(MoreServseResult result) {
                        // If the view has detached, the callback is skipped, and with it the page
                        // 2 request.
                        if (isViewAttached()){
                            callBack.onCallBack(result);
                        }
                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // Either page can fail here; if page 2 fails, page 1's entries are not
                        // delivered and the view receives only onMoreServseFail.
                        getView().onMoreServseFail(msg);
                    }
                });
    }

    @Override
    public void createLianmaiOrder(String user_id, String counselor_id) {
        // Unlike getServiceList, the user id comes from the caller rather than from stored user
        // info.
        mService.getAddChatOrder(user_id,counselor_id)
                .compose(new RxSchedulers<AddChatOrderResult>().compose())
                .subscribe(new BaseObserver<AddChatOrderResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable disposable) {

                    }

                    @Override
                    protected void onHandleSuccess(AddChatOrderResult result) {
                        getView().createLianmaiSuccess(result);
                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                    @Override
                    protected void onHandleError(int code, String msg) {

                    }
                });
    }
}

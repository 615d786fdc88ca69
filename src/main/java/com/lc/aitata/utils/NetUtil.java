/*
 * Wraps the app's server requests made through RetrofitFactory and turns each reply into a
 * callback for the caller. Every method returns void, so results reach callers only through
 * CallBack or DoubleCallBack. Most methods pipe the request through the RxSchedulers transformer
 * and subscribe with a BaseObserver. Its onHandleSuccess and onHandleError map the reply to a
 * value, or to null or false on failure. checkPayment instead uses a plain Observer so it can read
 * the raw code. The class keeps no state between calls apart from the lazily created shared
 * instance.
 */
package com.lc.aitata.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.lc.aitata.base.BaseApplication;
import com.lc.aitata.mine.entity.Seek_addResult;
import com.lc.aitata.mine.entity.Seek_noticeResult;
import com.lc.aitata.net.BaseObserver;
import com.lc.aitata.net.RetrofitFactory;
import com.lc.aitata.net.RxSchedulers;
import com.lc.aitata.net.result.AddChatOrderResult;
import com.lc.aitata.net.result.EndChatOrderResult;
import com.lc.aitata.net.result.IsPayOrderResult;
import com.lc.aitata.net.result.KuaishouActivationResult;
import com.lc.aitata.net.result.SendTemplatesResult;
import com.lc.aitata.net.result.ShengwangTokenResult;
import com.lc.aitata.net.result.UserChatNumResult;
import com.lc.aitata.new_rsh.uiDialog.DialogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class NetUtil {
    private String TAG = getClass().getSimpleName();
    private static NetUtil instance;

    /**
     * Creates the instance on first use and returns that same object afterwards. The methods keep
     * no per-call state in fields, so one shared object serves every caller.
     */
    public static NetUtil getInstance() {
        if (instance == null) {
            instance = new NetUtil();
        }
        return instance;
    }


    /**
     * 检查通话费用
     */
    public void checkCallFees(Context context, String counselor_id, String user_id, DoubleCallBack<Boolean,Long> doubleCallBack) {
        // The counselor and user ids go to the chat-count endpoint in that order. The context
        // parameter plays no part in the request.
        RetrofitFactory.getInstance().getUserChatNum(counselor_id, user_id)
                .compose(new RxSchedulers<UserChatNumResult>().compose())
                .subscribe(new BaseObserver<UserChatNumResult>() {

                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleSuccess(UserChatNumResult response) {
                        Object data = response.getData();
                        if(data != null){
                            // Converting through toString and Double.valueOf accepts data whether
                            // it arrived as a Gson number, which Gson reads into an Object field
                            // as a Double, or as a numeric string. For example, data 90.0 becomes
                            // "90.0", then 90L, and the callback gets (true, 90). Data of exactly
                            // 60 gives (false, 60), because the check is strictly greater than 60.
                            Long time = Double.valueOf(response.getData().toString()).longValue();
                            doubleCallBack.onCallBack(time>60?true:false,time);
                        }else{
                            // A reply with no data is handled like a failure: false with zero.
                            doubleCallBack.onCallBack(false,0L);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // The caller can't tell a request error from a low or missing count,
                        // because all three report (false, 0).
                        doubleCallBack.onCallBack(false,0L);
                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });

    }

    /**
     * 聊天生成订单
     * */
    public void addChatOrder(String user_id, String counselor_id, CallBack<AddChatOrderResult> callBack) {
        // The callback is called without a null check on both paths, so callers must pass one.
        RetrofitFactory.getInstance().getAddChatOrder(user_id,counselor_id)
                .compose(new RxSchedulers<AddChatOrderResult>().compose())
                .subscribe(new BaseObserver<AddChatOrderResult>() {

                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleSuccess(AddChatOrderResult response) {
                        callBack.onCallBack(response);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // Failure is reported as null, so callers must null-check the result
                        // before reading it.
                        callBack.onCallBack(null);
                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });

    }

    /**
     * 聊天结束
     * */
    public void endChatOrder(String order_id,String chat_time,String type,String status,CallBack<EndChatOrderResult> callBack) {
        // All four arguments are passed to the endpoint as strings, in the order given. The
        // callback is required here just as in addChatOrder.
        RetrofitFactory.getInstance().getEndChatOrder(order_id,chat_time,type,status)
                .compose(new RxSchedulers<EndChatOrderResult>().compose())
                .subscribe(new BaseObserver<EndChatOrderResult>() {

                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleSuccess(EndChatOrderResult response) {
                        callBack.onCallBack(response);
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        callBack.onCallBack(null);
                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });

    }

    /**
     * 检测是否有未消费订单
     * */
    public void checkPayment(String order_id, String price,DoubleCallBack<Boolean,String> checkBack) {
        // A plain Observer is used here instead of BaseObserver, so the server's own code and
        // message reach the callback directly.
        RetrofitFactory.getInstance().isPayOrder(order_id, price)
                .compose(new RxSchedulers<IsPayOrderResult>().compose())
                .subscribe(new Observer<IsPayOrderResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(IsPayOrderResult value) {
                        if(checkBack!=null){
                            // Only code 0 counts as success. The server's message is passed along
                            // in both cases.
                            checkBack.onCallBack(value.getCode()==0,value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(checkBack!=null){
                            // String concatenation turns a null exception message into the text
                            // "null" rather than passing null on.
                            checkBack.onCallBack(false,""+e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * 发送模板消息
     * */
    public void sendTemplates(String id, CallBack<SendTemplatesResult> callBack) {
        // The user id comes from the login stored by SharedPrefsUtil.putUserInfo, so a login must
        // have been saved before this is called.
        String uId = SharedPrefsUtil.getUserInfo().getData().getUser_id();
        RetrofitFactory.getInstance().sendTemplates("2",id,uId)
                .compose(new RxSchedulers<SendTemplatesResult>().compose())
                .subscribe(new BaseObserver<SendTemplatesResult>() {

                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleSuccess(SendTemplatesResult response) {
                        // A null callback is allowed here; the reply is then simply dropped.
                        if(callBack!=null){
                            callBack.onCallBack(response);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        if(callBack!=null){
                            callBack.onCallBack(null);
                        }
                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });

    }


    /**
     * 获取声网token
     * */
    public void getShengwangToken(String channelName, String uId, DoubleCallBack<Integer,String> targetCallback) {
        // Logs the channel name and uid before the token request is sent.
        Log.d("声网-Token","channelName:"+channelName+"/uid:"+uId);
        RetrofitFactory.getInstance().shengwangToken(channelName,uId)
                .compose(new RxSchedulers<ShengwangTokenResult>().compose())
                .subscribe(new BaseObserver<ShengwangTokenResult>() {

                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleSuccess(ShengwangTokenResult response) {
                        if(targetCallback!=null){
                            // Success is signalled by passing 0 as the first value, with the token
                            // data as the second.
                            targetCallback.onCallBack(0,response.getData());
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        if(targetCallback!=null){
                            // On failure the caller receives BaseObserver's code and message in
                            // place of the token. Callers tell the two cases apart by the first
                            // value.
                            targetCallback.onCallBack(code,msg);
                        }
                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });

    }

    /**
     * 快手激活上报
     * */
    public void kuaishouActivation() {
        // Reads the device id held by BaseApplication and skips the request when that id is null
        // or empty.
        String id = BaseApplication.getInstance().getAndroidId();
        LogUtil.w("kuaishouActivation","id:"+id);
        Log.d("kuaishouActivation","id:"+id);
        if(id == null || id.length() == 0){
            return;
        }
        RetrofitFactory.getInstance().kuaishouActivation(id)
                .compose(new RxSchedulers<KuaishouActivationResult>().compose())
                .subscribe(new BaseObserver<KuaishouActivationResult>() {

                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleSuccess(KuaishouActivationResult response) {
                        // The reply is only logged, as JSON, through both LogUtil and Log. Nothing
                        // is returned to any caller.
                        LogUtil.w("kuaishouActivation","kuaishouActivation result:"+(new Gson().toJson(response)));
                        Log.d("kuaishouActivation","kuaishouActivation result:"+(new Gson().toJson(response)));
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // Errors are logged and otherwise ignored.
                        LogUtil.w("kuaishouActivation","kuaishouActivation onHandleError:"+msg);
                        Log.d("kuaishouActivation","kuaishouActivation onHandleError:"+msg);
                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });

    }


    /**
     * Asks the server whether a notice must be shown before a call. The caller gets true once the
     * call may go ahead, or false with a message on error.
     */
    public void checkIsFristCall(Activity activity, String user_id, String counselor_id, DoubleCallBack<Boolean,String> doubleCallBack) {
        RetrofitFactory.getInstance().getSeek_notice(user_id,counselor_id)
                .compose(new RxSchedulers<Seek_addResult>().compose())
                .subscribe(new BaseObserver<Seek_addResult>() {

                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleSuccess(Seek_addResult response) {
                        // Any status other than 1 answers false at once.
                        if(response.getStatus()!=1){
                            doubleCallBack.onCallBack(false,"");
                            return;
                        }
                        LogUtil.e("返回数据=",""+response.toString());
                        // A tan value of "1" means the notice must be shown in a dialog before
                        // answering. Any other value answers true at once.
                        if (response.getData().getTan().equals("1")){
                            DialogUtils.showDialogForService(activity,response.getData().getNotice(),new DialogUtils.OnSureClickListener(){
                                @Override
                                public void onSure(Dialog firstDialog,boolean confirm) {
                                    // Confirming the first dialog closes it and answers true.
                                    if(confirm){
                                        firstDialog.dismiss();
                                        doubleCallBack.onCallBack(true,"");
                                    }else{
                                        // Declining opens a second dialog. Its onSure closes both
                                        // dialogs and answers true whatever its boolean says.
                                        DialogUtils.showDialogForServices(activity, new DialogUtils.OnSureClickListener() {
                                            @Override
                                            public void onSure(Dialog dialog, boolean b) {
                                                firstDialog.dismiss();
                                                dialog.dismiss();
                                                doubleCallBack.onCallBack(true,"");
                                            }

                                            @Override
                                            public void force(Dialog dialog) {
                                                // Leaving through the second dialog's force closes
                                                // only the first dialog, and the callback is never
                                                // called. Callers must therefore not depend on
                                                // getting an answer.
                                                firstDialog.dismiss();
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void force(Dialog dialog) {
                                }
                            });
                        }else{
                            doubleCallBack.onCallBack(true,"");
                            LogUtil.e("返回数据111=",""+response.getStatus());
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // A request error answers false along with the server message.
                        doubleCallBack.onCallBack(false,msg);
                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });

    }

    /**
     * Reports the counselor and user pair to the server and ignores both the reply and any error.
     */
    public void checkAddFristCall( String user_id, String counselor_id) {
        RetrofitFactory.getInstance().getSeek_add(user_id,counselor_id)
                .compose(new RxSchedulers<Seek_noticeResult>().compose())
                .subscribe(new BaseObserver<Seek_noticeResult>() {

                    @Override
                    protected void onHandlePrepare(Disposable d) {

                    }

                    @Override
                    protected void onHandleSuccess(Seek_noticeResult response) {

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
     * On failure, addChatOrder, endChatOrder and sendTemplates pass null as the value.
     */
    public  interface CallBack<T> {
        void onCallBack(T back);
    }

    /**
     * The second value carries a time in checkCallFees but a message or token in the other
     * methods.
     */
    public interface DoubleCallBack<M,N>{
        /**
         * The first value is a success flag in checkCallFees, checkPayment and checkIsFristCall.
         * In getShengwangToken it is a code, where 0 means success.
         */
        void onCallBack(M back1,N back2);
    }

}

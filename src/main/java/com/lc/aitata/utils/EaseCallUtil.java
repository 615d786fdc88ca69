/*
 * Wraps the Hyphenate EaseCallKit voice-call kit as one shared instance. init configures the kit
 * and registers a listener. The startCall chain puts a call behind microphone permission, a
 * logged-in user, a first-call check, a fee check and order creation; startCall_noRule then opens
 * CustomEaseCallActivity with the order data in the invitation extras. The listener answers the
 * kit's token and user-mapping requests with HTTP GETs on AsyncTasks, and reports call ends to the
 * registered OnEaseCallStateListener with a duration toast. init must run before any call, and a
 * state listener must be set before a call ends.
 */
package com.lc.aitata.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMCombineMessageBody;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.cloud.EMHttpClient;
import com.hyphenate.easecallkit.EaseCallKit;
import com.hyphenate.easecallkit.base.EaseCallEndReason;
import com.hyphenate.easecallkit.base.EaseCallFloatWindow;
import com.hyphenate.easecallkit.base.EaseCallKitConfig;
import com.hyphenate.easecallkit.base.EaseCallKitListener;
import com.hyphenate.easecallkit.base.EaseCallKitTokenCallback;
import com.hyphenate.easecallkit.base.EaseCallType;
import com.hyphenate.easecallkit.base.EaseCallUserInfo;
import com.hyphenate.easecallkit.base.EaseGetUserAccountCallback;
import com.hyphenate.easecallkit.base.EaseUserAccount;
import com.hyphenate.easecallkit.event.CallCancelEvent;
import com.hyphenate.easecallkit.livedatas.EaseLiveDataBus;
import com.hyphenate.easecallkit.utils.EaseCallKitUtils;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseEvent;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.lc.aitata.R;
import com.lc.aitata.base.Constant;
import com.lc.aitata.common.activity.LoginActivity;
import com.lc.aitata.message.activity.CustomEaseCallActivity;
import com.lc.aitata.net.result.AddChatOrderResult;
import com.lc.aitata.new_rsh.my.AccountbalanceActivity;
import com.lc.aitata.new_rsh.uiDialog.DialogUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

public class EaseCallUtil {
    /**
     * Created on first use by getInstance and shared by every caller, so the context and listener
     * set through it apply to the whole app.
     */
    private static EaseCallUtil instance;
    private String TAG = getClass().getSimpleName();
    /**
     * Set only by init. The end-of-call toast and gobackEaseCallActivity both use it, so both need
     * init to have run first.
     */
    Context context;
    /**
     * Passed to the kit config as the Agora app id in init.
     */
    private final String appId = "YOUR_AGORA_APP_ID";
    /**
     * Base address for the RTC token request; notifyToken appends userAccount, channelName and
     * appkey as query parameters.
     */
    private String tokenUrl = "https://a1.easemob.com/token/rtcToken/v1";
    /**
     * Base address for the channel member mapping request; onRemoteUserJoinChannel appends
     * channelName, the current user and the app key.
     */
    private String uIdUrl = "https://a1.easemob.com/channel/mapper";
    /**
     * Holds the listener built in addCallkitListener; each call of that method replaces it.
     */
    private EaseCallKitListener callKitListener;

    /**
     * Keys under which startCall_noRule puts the order number and order id into the invitation
     * extras; public so other classes use the same keys.
     */
    public static final String ORDER_NO = "orderNo";
    public static final String VOICE_ID = "voiceID";


    /**
     * Returns the shared instance, creating it on first use. No init happens here, so callers
     * still have to call init once.
     */
    public static EaseCallUtil getInstance() {
        if (instance == null) {
            instance = new EaseCallUtil();
        }
        return instance;
    }

    public EaseCallUtil() {
    }

    /**
     * Stores the context, then configures the kit with a call timeout of 30 * 1000 = 30000 ms, the
     * Agora app id and RTC tokens turned on. After initialising EaseCallKit it registers the
     * listener, which supplies those tokens through onGenerateToken.
     */
    public void init(Context context) {
        this.context = context;
        EaseCallKitConfig callKitConfig = new EaseCallKitConfig();
        //设置通话超时时间
        callKitConfig.setCallTimeOut(30 * 1000);
        //设置声网AppId
        callKitConfig.setAgoraAppId(appId);
        callKitConfig.setEnableRTCToken(true);
        EaseCallKit.getInstance().init(context, callKitConfig);
        addCallkitListener();
    }

    /**
     * Entry point for calling a callee, with three outcomes. If the microphone is already granted,
     * the call starts at once. If the explanation flag is unset, an explanation dialog is shown;
     * confirming it stores the flag and requests permissions, and the call starts from the request
     * callback. If the dialog was shown before, the call starts only when both microphone and
     * storage are granted; otherwise the explanation dialog is shown again.
     */
    public void startCall(Activity context, String userName, String callName ,RxPermissions rxPermissions) {
        if (PermissionUtil.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)) {
            //已授予录音权限，直接发起通话
            startCallNoPermisstion(context, userName, callName);
        } else {
            //录音权限未授予，第一次时先弹出权限说明再申请权限
            if (!SharedPrefsUtil.getValue(PermissionUtil.RECORD_AUDIO_IS_FRIST, false)) {
                DialogUtils.showDialogObtainPermissions(context, "权限提醒", "环信EaseCallKit需要麦克风权限与相机权限以及储存权限,否则无法正常和咨询师进行语音通话,是否给与知心屋这些权限!", (s) -> {
                    //记录已经弹出过权限说明
                    SharedPrefsUtil.putValue(PermissionUtil.RECORD_AUDIO_IS_FRIST, true);
                    //申请权限后发起通话
                    PermissionUtil.requestInitial_EaseCallUtil(rxPermissions, permission -> {
                        // The permission value passed to this callback is not inspected, so the
                        // call starts whenever the callback fires.
                        startCallNoPermisstion(context, userName, callName);
                    });
                });
            } else {
                //不是第一次申请,麦克风与存储权限都已开启时才发起通话
                if (PermissionUtil.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) && PermissionUtil.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    startCallNoPermisstion(context, userName, callName);
                } else {
                    // The handler is empty, so confirming this dialog neither requests permissions
                    // nor starts the call.
                    DialogUtils.showDialogObtainPermissions(context, "权限提醒", "环信EaseCallKit需要麦克风权限与相机权限以及储存权限,否则无法正常和咨询师进行语音通话!", (s) -> {
                    });
                }
            }
        }
    }

    /**
     * Runs without any permission check. With no stored user info it opens LoginActivity with type
     * "0" and stops there. Otherwise it asks NetUtil whether this is a first call, records the
     * call, and continues to startCallNext.
     */
    public void startCallNoPermisstion(Activity context, String userName, String callName)
    {
        Log.d("EaseCallUtil","userName:"+userName+"/callName:"+callName);
        if(SharedPrefsUtil.getUserInfo()==null)
        {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("type", "0");
            context.startActivity(intent);
        }else {
            // Per-callee flag key, e.g. callName "abc" gives "abcisFrist". It is set to true once
            // and is read only here.
            String fristKey = callName + "isFrist";
            if (!SharedPrefsUtil.getValue(fristKey, false)) {
                SharedPrefsUtil.putValue(fristKey, true);
            }
            // The callback ignores both of its arguments, so recording and startCallNext follow
            // every answer from the check.
            NetUtil.getInstance().checkIsFristCall(context, SharedPrefsUtil.getUserInfo().getData().getUser_id(), userName, (aBoolean, s) -> {
                NetUtil.getInstance().checkAddFristCall(SharedPrefsUtil.getUserInfo().getData().getUser_id(), userName);
                startCallNext(context,userName,callName);
            });
        }
    }

    /**
     * Second stage. If checkCallFees reports that the user can pay, an order is created, and its
     * order number and id go to startCall_noRule together with the remaining duration from the fee
     * check. If not, a recharge dialog is shown whose action opens AccountbalanceActivity.
     */
    private void startCallNext(Activity activity, String userName, String callName)
    {
        String user_id = SharedPrefsUtil.getUserInfo().getData().getUser_id();
        SharedPrefsUtil.getUserInfo().getData().getUuid();
        NetUtil.getInstance().checkCallFees(activity, userName, user_id, (aBoolean, remainingDuration) -> {
            if (aBoolean) {
                Log.d("checkCallFees1",""+remainingDuration);
                //先创建通话订单,获取order_no后再发起通话
                try {
                    NetUtil.getInstance().addChatOrder(user_id,  userName, new NetUtil.CallBack<AddChatOrderResult>() {
                        @Override
                        public void onCallBack(AddChatOrderResult addChatOrderResult) {
                            // A null result means no order exists, so no call is started.
                            if (addChatOrderResult != null) {
                                Log.d("checkCallFees3",""+addChatOrderResult.getData().getOrder_id());
                                // callName, not userName, becomes the callee id given to the kit.
                                // Concatenating with "" turns a null value into the text "null".
                                EaseCallUtil.getInstance().startCall_noRule("" + callName, "" + addChatOrderResult.getData().getOrder_no(), "" + addChatOrderResult.getData().getOrder_id(), remainingDuration);
                            }
                        }
                    });
                } catch (JsonSyntaxException e) {

                }
            } else {
                //不能通话时提示充值
                activity.runOnUiThread(() -> {
                    DialogUtils.showDialogRecharge(activity, () -> {
                        activity.startActivity(new Intent(activity, AccountbalanceActivity.class));
                    });
                });
            }
        });
    }

    /**
     * 开始一个语音通话
     *
     * @param username 通话方id
     */
    public void startSingleCall(String username) {
        // Sends a plain invitation that carries only profile extras and uses the kit's default
        // call screen, unlike startCall_noRule.
        EaseUser easeUser = getUserInfo(username);
        String avatar = EaseCallKitUtils.getUserHeadImage(username);
        Map<String, Object> extra = new HashMap<>();
        if (easeUser != null) {
            if (easeUser.getNickname() != null) {
                extra.put("nickname", easeUser.getNickname() + "");
            }
            if (easeUser.getAvatar() != null) {
                // The avatar key is added only when the user has an avatar, but its value is the
                // kit's head-image lookup for the id, not the user's avatar field.
                extra.put("avatar", avatar + "");
            }
        }
        //扩展信息在通话邀请时携带发送
        EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VOICE_CALL, username, extra);
    }

    /**
     * 开始一个语音通话
     *
     * @param username 通话方id
     */
    public void startCall_noRule(String username,  String orderNumber,String orderId,Long remainingDuration ) {
        // Builds the same profile extras as startSingleCall, then adds the order data and the
        // callee id, and tells the kit to use CustomEaseCallActivity as the call screen.
        EaseUser easeUser = getUserInfo(username);
        String avatar = EaseCallKitUtils.getUserHeadImage(username);
        Map<String, Object> extra = new HashMap<>();
        if (easeUser != null) {
            if (easeUser.getNickname() != null) {
                extra.put("nickname", easeUser.getNickname() + "");
            }
            if (easeUser.getAvatar() != null) {
                extra.put("avatar", avatar + "");
            }
        }
        // The "" prefix always stores a String, e.g. a null orderId becomes "null".
        // remainingDuration is stored as the raw Long and may be null.
        extra.put(VOICE_ID, "" + orderId);
        extra.put(ORDER_NO, "" + orderNumber);
        extra.put("remainingDuration", remainingDuration);
        extra.put("userName",  username);
        Log.d("CustomEaseCallActivity1", "orderId:" + orderId);
        //扩展信息在通话邀请时携带发送
        EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VOICE_CALL, username, extra, CustomEaseCallActivity.class);
    }

    /**
     * Reopens the screen of the running call, e.g. from the floating window. The screen class
     * comes from the kit. For non-conference calls the floating window's remote uid is passed as
     * "uId", or 0 when that info is absent.
     */
    public void gobackEaseCallActivity() {
        //用悬浮框去拉起通话界面
        final Class<? extends Activity> clazz = EaseCallKit.getInstance().getCurrentCallClass();
        Log.e("TAG","current call class: " + clazz);
        if (clazz != null) {
            Intent intent = new Intent(context, clazz);
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            EaseCallFloatWindow.SingleCallInfo callInfo = EaseCallFloatWindow.getInstance().getSingleCallInfo();
            if (EaseCallKit.getInstance().getCallType() != EaseCallType.CONFERENCE_CALL) {
                //处理点击悬浮框进入的是单人通话页面
                intent.putExtra("uId", callInfo != null ? callInfo.remoteUid : 0);
            }
            intent.putExtra("isClickByFloat", true);
            EaseCallKit.getInstance().getAppContext().startActivity(intent);
        } else {
            EMLog.e(TAG, "Current call class is null, please not call EaseCallKit.getInstance().releaseCall() before the call is finished");
        }
    }


    /**
     * 退出登录要主动挂断
     *
     * @param callback 退出完毕回调
     */
    public void logout(Callback callback) {
        // If the kit holds a caller id, sends it a CallCancelEvent command and invokes the
        // callback on success and on error alike, so logout always continues. With no id, the
        // callback runs at once.
        if (!TextUtils.isEmpty(EaseCallKit.getInstance().getFromUserId())) {
            CallCancelEvent cancelEvent = new CallCancelEvent();
            EaseCallKit.getInstance().sendCmdMsg(cancelEvent, EaseCallKit.getInstance().getFromUserId(), new EMCallBack() {
                @Override
                public void onSuccess() {
                    callback.onCallback();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onCallback();
                }
            });
        } else {
            callback.onCallback();
        }
    }

    /**
     * Completion callback for logout; it gets no result, because errors are not passed on.
     */
    public interface Callback {
        void onCallback();
    }

    /**
     * Must be set before a call ends, because onEndCallWithReason calls this listener directly.
     */
    public void setOnEaseCallStateListener(OnEaseCallStateListener onEaseCallStateListener)
    {
        this.onEaseCallStateListener = onEaseCallStateListener;
    }

    OnEaseCallStateListener onEaseCallStateListener;
    /**
     * Receives call state from this class; only onCallEnd is invoked here.
     */
    public interface OnEaseCallStateListener
    {
        void onCallAnwer(EaseCallType callType, String toId, JSONObject ext);
        void onCallEnd(EaseCallType callType, String channelName, EaseCallEndReason callEndReason, long callTime);
    }

    /**
     * Builds the single kit listener and registers it with EaseCallKit. A second call registers a
     * new listener in place of the first.
     */
    public void addCallkitListener() {
        callKitListener = new EaseCallKitListener() {
            @Override
            public void onInviteUsers(Context context, String[] users, JSONObject ext) {
                // Only the first invitee is logged.
                EMLog.d(TAG, "onInviteUsers" +   users[0]);

            }

            @Override
            public void onEndCallWithReason(EaseCallType callType, String channelName, EaseCallEndReason reason, long callTime) {
                EMLog.d(TAG, "onEndCallWithReason" + (callType != null ? callType.name() : " callType is null ") +
                        " reason:" + reason + " time:" + callTime);
                // Formats the duration as minutes:seconds in UTC so that no time-zone offset
                // shifts it, e.g. callTime 125000 ms gives "02:05".
                SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
                formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                String time = context.getString(R.string.call_duration) + formatter.format(callTime);
                // The state listener is told before the duration toast is shown.
                onEaseCallStateListener.onCallEnd(callType, channelName, reason, callTime);
                Toast.makeText(context, time, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onGenerateToken(String userId, String channelName, String appKey, EaseCallKitTokenCallback callback) {
                //app需要去指定的token服务器获取token
                notifyToken(userId, channelName, appKey, callback);
            }

            @Override
            public void onReceivedCall(EaseCallType callType, String fromUserId, JSONObject ext) {
                EMLog.d(TAG, "onReceivedCall" + fromUserId);
                EMLog.d(TAG, "onRecivedCall" + callType.name() + " fromUserId:" + fromUserId);
            }

            @Override
            public void onCallError(EaseCallKit.EaseCallError type, int errorCode, String description) {
                EMLog.d(TAG, "onCallError" + type.name());
            }

            @Override
            public void onInViteCallMessageSent() {
                EMLog.d(TAG, "onInViteCallMessageSent");
                // Once the invitation is sent, posts a MESSAGE_CHANGE_CHANGE event on the live
                // data bus so that its observers can refresh.
                EaseLiveDataBus.get().with(Constant.MESSAGE_CHANGE_CHANGE).postValue(new EaseEvent(Constant.MESSAGE_CHANGE_CHANGE, EaseEvent.TYPE.MESSAGE));
            }


            @Override
            public void onRemoteUserJoinChannel(String channelName, String userName, int uid, EaseGetUserAccountCallback callback) {
                //远端用户加入频道回调
                //app根据此回调获取用户环信id和声网id的关联关系
                EMLog.d(TAG, "onRemoteUserJoinChannel:" + channelName + "/" + userName);

                // A non-empty userName is mapped straight to uid and returned as a one-entry list,
                // and its display info is registered. Otherwise the mapping for the whole channel
                // is fetched from the server.
                if (!TextUtils.isEmpty(userName)) {
                    setEaseCallKitUserInfo(userName);
                    EaseUserAccount account = new EaseUserAccount(uid, userName);
                    List<EaseUserAccount> list = new ArrayList<>();
                    list.add(account);
                    callback.onUserAccount(list);
                } else {//群聊获取环信id和声网id的关联关系
                    // E.g. channel "c1" with current user "u1" gives the base plus
                    // ?channelName=c1&userAccount=u1&appkey= followed by the app key.
                    String url = uIdUrl + "?channelName=" + channelName
                            + "&userAccount=" + EMClient.getInstance().getCurrentUser()
                            + "&appkey=" + EMClient.getInstance().getOptions().getAppKey();
                    getUserIdAgoraUid(uid, url, callback);
                }
            }

        };
        EaseCallKit.getInstance().setCallKitListener(callKitListener);

    }

    /**
     * Sends a GET to url through EMHttpClient.sendRequestWithToken on a background thread. Back on
     * the main thread, a 200 response with a JSON body supplies accessToken and agoraUserId; the
     * current user's display info is registered and both values go to the callback. A failed
     * request gives onSetToken(null, 0). A non-200 status or an empty body gives onGetTokenError
     * with the status and body.
     */
    private void getRtcToken(String url, EaseCallKitTokenCallback callback) {
        new AsyncTask<String, Void, Pair<Integer, String>>() {

            @Override
            protected Pair<Integer, String> doInBackground(String... tokens) {
                try {
                    // A HyphenateException falls through to a null result, which onPostExecute
                    // turns into onSetToken(null, 0).
                    return EMHttpClient.getInstance().sendRequestWithToken(url, null, EMHttpClient.GET);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Pair<Integer, String> response) {
                if (response == null) {
                    callback.onSetToken(null, 0);
                    return;
                }
                try {
                    if (response.first == 200) {
                        String result = response.second;

                        if (result != null && result.length() > 0) {
                            try {
                                JSONObject object = new JSONObject(result);
                                String token = object.getString("accessToken");
                                int uid = object.getInt("agoraUserId");
                                setEaseCallKitUserInfo(EMClient.getInstance().getCurrentUser());
                                callback.onSetToken(token, uid);
                            } catch (Exception e) {
                                e.getStackTrace();
                            }
                        } else {
                            callback.onGetTokenError(response.first, response.second);
                        }
                    } else {
                        callback.onGetTokenError(response.first, response.second);
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }

            }
        }.execute(url);
    }

    /**
     * Uses the same request pattern as getRtcToken but reads a "result" object whose keys are
     * Agora uids as strings and whose values are Hyphenate ids. Each pair becomes an
     * EaseUserAccount, and the entry matching uId also has its display info registered. E.g.
     * {"result":{"123":"u1"}} with uId 123 gives one account (123, "u1") and registers "u1".
     */
    private void getUserIdAgoraUid(int uId, String url, EaseGetUserAccountCallback callback) {
        new AsyncTask<String, Void, Pair<Integer, String>>() {

            @Override
            protected Pair<Integer, String> doInBackground(String... tokens) {

                try {
                    return EMHttpClient.getInstance().sendRequestWithToken(url, null, EMHttpClient.GET);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Pair<Integer, String> response) {
                if (response == null) {
                    // A failed request is reported with code 100 and a fixed message.
                    callback.onSetUserAccountError(100, "response is null");
                    return;
                }
                try {
                    if (response.first == 200) {
                        String result = response.second;
                        List<EaseUserAccount> list = new ArrayList<>();

                        if (result != null && result.length() > 0) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                JSONObject object = jsonObject.getJSONObject("result");
                                Iterator<String> keys = object.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next().toString();
                                    // Keys must parse as integers to be compared with uId and
                                    // stored as Agora uids.
                                    int agoraUid = Integer.valueOf(key);

                                    String account = object.optString(key);
                                    if (agoraUid == uId) {
                                        setEaseCallKitUserInfo(account);
                                    }
                                    EaseUserAccount easeUserAccount = new EaseUserAccount(agoraUid, account);
                                    list.add(easeUserAccount);
                                }
                                callback.onUserAccount(list);

                            } catch (Exception e) {
                                e.getStackTrace();
                            }
                        } else {
                            callback.onSetUserAccountError(response.first, response.second);
                        }
                    } else {
                        callback.onSetUserAccountError(response.first, response.second);
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }

            }
        }.execute(url);
    }


    /**
     * app需要请求自己的token服务器获取rtc token
     *
     * @param userId      当前登录用户id
     * @param channelName 当前通话唯一标识
     * @param appKey      应用唯一标识
     * @param callback    设置callback
     */
    private void notifyToken(String userId, String channelName, String appKey, EaseCallKitTokenCallback callback) {
        // Token flow in two steps. getRtcToken first fetches an Agora uid from the Hyphenate token
        // service; only that uid is used, not the token. The app's own server then issues the
        // token for this channel and uid through NetUtil.getShengwangToken. A failed first request
        // arrives as (null, 0), so the second request is made with uid "0".
        EMLog.d(TAG, "onGenerateToken userId:" + userId + " channelName:" + channelName + " appKey:" + appKey);
        String url = tokenUrl + "?userAccount=" + userId
                + "&channelName=" + channelName + "&appkey=" + appKey;
        getRtcToken(url, new EaseCallKitTokenCallback() {
            @Override
            public void onSetToken(String token, int uid) {
                //用声网uid向自己的服务器获取声网token
                NetUtil.getInstance().getShengwangToken(channelName, uid + "", new NetUtil.DoubleCallBack<Integer, String>() {
                    @Override
                    public void onCallBack(Integer integer, String token1) {
                        // Result code 0 hands the server's token and the uid from the first step
                        // to the kit; any other code goes to onGetTokenError with the code and
                        // message.
                        if (integer == 0) {
                            callback.onSetToken(token1, uid);
                        } else {
                            callback.onGetTokenError(integer, token1);
                        }

                    }
                });
            }

            @Override
            public void onGetTokenError(int error, String errorMsg) {
                callback.onGetTokenError(error, errorMsg);
            }
        });
    }

    /**
     * Returns preview text for a message body. Text messages give their text and command messages
     * their action. Media, combined, location and file bodies give fixed bracketed labels, and
     * custom bodies give a notice chosen by event name. A null body or any other type gives an
     * empty string.
     */
    public String getEMMessageBodyContent(EMMessageBody emMessageBody)
    {
        if(emMessageBody==null)
        {
            return "";
        }
        if(emMessageBody instanceof EMTextMessageBody)
        {
            EMTextMessageBody body = (EMTextMessageBody) emMessageBody;
            Log.d("EMMessageBody",""+"EMTextMessageBody"+body.getMessage().toString());
            return body.getMessage();
        }else  if(emMessageBody instanceof EMCmdMessageBody)
        {
            EMCmdMessageBody messageBody = (EMCmdMessageBody) emMessageBody;
            Log.d("EMMessageBody",""+"EMCmdMessageBody"+messageBody.action());
            return messageBody.action();
        }else  if(emMessageBody instanceof EMVideoMessageBody)
        {
            // Video, voice and image bodies are file bodies as well in the Hyphenate SDK, so they
            // are tested before EMFileMessageBody to keep their own labels.
            return "[视频]";
        }else  if(emMessageBody instanceof EMVoiceMessageBody)
        {
            return "[语音]";
        }else  if(emMessageBody instanceof EMImageMessageBody)
        {
            return "[图片]";
        }else  if(emMessageBody instanceof EMCombineMessageBody)
        {
            return "[链接]";
        }else  if(emMessageBody instanceof EMLocationMessageBody)
        {
            return "[位置]";
        }else  if(emMessageBody instanceof EMFileMessageBody)
        {
            return "[文件]";
        }else  if(emMessageBody instanceof EMCustomMessageBody)
        {
            EMCustomMessageBody body = (EMCustomMessageBody) emMessageBody;
            String event = body.event();
            // "add_order" maps to the new-order notice and "end_order" to the order-paid notice;
            // any other event gets the generic custom label.
            if ("add_order".equals(event)) {
                return "您有一个新订单!";
            }else if ("end_order".equals(event))
            {
                return "订单已支付!";
            } else {
               return "[自定义消息]";
            }
        }
        return "";
    }

    /**
     * Registers display info under userId in the kit config for the call screen. An unknown user
     * is still registered, with an empty info object.
     */
    private void setEaseCallKitUserInfo(String userId) {
        EaseUser easeUser = getUserInfo(userId);
        //建议userId作为key
        EaseCallUserInfo userInfo = new EaseCallUserInfo();
        if (easeUser != null) {
            userInfo.setNickName(easeUser.getNickname());
            userInfo.setHeadImage(easeUser.getAvatar());
        }
        EaseCallKit.getInstance().getCallKitConfig().setUserInfo(userId, userInfo);
    }

    /**
     * Looks the user up through EaseIM's user provider. Returns null when no provider is set or
     * the provider has no such user.
     */
    public EaseUser getUserInfo(String username) {
        // To get instance of EaseUser, here we get it from the user provider
        EaseUser user = null;
        if (EaseIM.getInstance().getUserProvider() != null) {
            user = EaseIM.getInstance().getUserProvider().getUser(username);
        }
        if (user == null) {
            return null;
        }
        return user;
    }
}

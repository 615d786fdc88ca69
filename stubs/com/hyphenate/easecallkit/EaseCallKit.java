// Stands in for Hyphenate's EaseCallKit (service not reachable here): runs one-to-one calls: signals go as command messages through the chat manager, the call screen is the given activity, and the app's listener hears of tokens and ends.
package com.hyphenate.easecallkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.lifecycle.Observer;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easecallkit.base.EaseCallEndReason;
import com.hyphenate.easecallkit.base.EaseCallFloatWindow;
import com.hyphenate.easecallkit.base.EaseCallKitConfig;
import com.hyphenate.easecallkit.base.EaseCallKitListener;
import com.hyphenate.easecallkit.base.EaseCallKitTokenCallback;
import com.hyphenate.easecallkit.base.EaseCallType;
import com.hyphenate.easecallkit.base.EaseGetUserAccountCallback;
import com.hyphenate.easecallkit.base.EaseUserAccount;
import com.hyphenate.easecallkit.event.BaseEvent;
import com.hyphenate.easecallkit.event.CallCancelEvent;
import com.hyphenate.easecallkit.livedatas.EaseLiveDataBus;
import com.hyphenate.easecallkit.ui.EaseVideoCallActivity;
import com.hyphenate.easecallkit.utils.EaseCallAction;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class EaseCallKit {
    public enum EaseCallError {PROCESS_ERROR, RTC_ERROR, IM_ERROR}

    public enum CallState {IDLE, OUTGOING, INCOMING, ANSWERED}

    /**
     * Action of the command messages that carry call signals; their attributes name the signal
     * ("action": EaseCallAction.state), the channel, the call type and, for an invite, the ext.
     */
    public static final String CALL_MESSAGE_ACTION = "rtcCall";
    public static final String ATTR_ACTION = "action";
    public static final String ATTR_CHANNEL = "channelName";
    public static final String ATTR_CALL_TYPE = "type";
    public static final String ATTR_EXT = "ext";

    private static EaseCallKit instance;

    private Context appContext;
    private EaseCallKitConfig callKitConfig = new EaseCallKitConfig();
    private EaseCallKitListener listener;
    private Handler handler;
    private CallState callState = CallState.IDLE;
    private EaseCallType callType;
    private String fromUserId;
    private String channelName;
    private JSONObject inviteExt;
    private Class<? extends Activity> curCallCls;
    private boolean isComingCall;
    private long connectedTime;
    private String rtcToken;
    private EaseVideoCallActivity callActivity;

    private final Runnable timeout = this::onTimeout;
    private final Observer<BaseEvent> eventObserver = this::onCallEvent;
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                if (CALL_MESSAGE_ACTION.equals(((EMCmdMessageBody) message.getBody()).action())) {
                    onCallMessage(message);
                }
            }
        }
    };

    public static synchronized EaseCallKit getInstance() {
        if (instance == null) {
            instance = new EaseCallKit();
        }
        return instance;
    }

    /**
     * Starts without a call, listens for call signals on the chat manager and for call events on
     * the bus key {@link #getEventKey()} (the bus starts empty).
     */
    public boolean init(Context context, EaseCallKitConfig config) {
        appContext = context.getApplicationContext();
        callKitConfig = config;
        handler = new Handler(Looper.getMainLooper());
        callState = CallState.IDLE;
        fromUserId = null;
        curCallCls = null;
        callActivity = null;
        EaseCallFloatWindow.getInstance().dismiss();
        EaseLiveDataBus.get().clear();
        EaseLiveDataBus.get().with(getEventKey(), BaseEvent.class).observeForever(eventObserver);
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        return true;
    }

    /**
     * One-to-one call events (answer, cancel) are posted under the SINGLE_VIDEO_CALL key for voice
     * and video calls alike; the app's call screen listens there.
     */
    public static String getEventKey() {
        return EaseCallType.SINGLE_VIDEO_CALL.toString();
    }

    public void setCallKitListener(EaseCallKitListener listener) {
        this.listener = listener;
    }

    public EaseCallKitConfig getCallKitConfig() {
        return callKitConfig;
    }

    public Context getAppContext() {
        return appContext;
    }

    public void startSingleCall(EaseCallType type, String user, Map<String, Object> ext) {
        startSingleCall(type, user, ext, EaseVideoCallActivity.class);
    }

    /**
     * Sends the invite (with the ext) to the user and opens the call screen with the extras
     * isComingCall=false, username and channelName. The call ends unanswered after the
     * config's time-out.
     */
    public void startSingleCall(EaseCallType type, String user, Map<String, Object> ext, Class<? extends EaseVideoCallActivity> cls) {
        if (callState != CallState.IDLE) {
            if (listener != null) {
                listener.onCallError(EaseCallError.PROCESS_ERROR, 1, "a call is in progress");
            }
            return;
        }
        callType = type;
        fromUserId = user;
        channelName = UUID.randomUUID().toString().replace("-", "");
        inviteExt = ext == null ? new JSONObject() : new JSONObject(ext);
        curCallCls = cls;
        isComingCall = false;
        connectedTime = 0;
        EMMessage invite = createCallMessage(EaseCallAction.CALL_INVITE, user);
        invite.setAttribute(ATTR_EXT, inviteExt.toString());
        final boolean[] sent = new boolean[1];
        invite.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                sent[0] = true;
            }

            @Override
            public void onError(int code, String error) {
                if (listener != null) {
                    listener.onCallError(EaseCallError.IM_ERROR, code, error);
                }
            }
        });
        EMClient.getInstance().chatManager().sendMessage(invite);
        if (!sent[0]) {
            fromUserId = null;
            curCallCls = null;
            return;
        }
        callState = CallState.OUTGOING;
        if (listener != null) {
            listener.onInViteCallMessageSent();
        }
        appContext.startActivity(getCallIntent());
        handler.postDelayed(timeout, callKitConfig.getCallTimeOut());
    }

    /**
     * Sends a call signal to the user. Cancelling the current call ends it here too (HANGUP when
     * answered, else CANCEL); answering an incoming call connects it.
     */
    public void sendCmdMsg(BaseEvent event, String user, EMCallBack callBack) {
        EMMessage message = createCallMessage(event.callAction, user);
        message.setMessageStatusCallback(callBack);
        EMClient.getInstance().chatManager().sendMessage(message);
        if (callState == CallState.IDLE || fromUserId == null || !fromUserId.equals(user)) {
            return;
        }
        if (event.callAction == EaseCallAction.CALL_CANCEL) {
            endCall(callState == CallState.ANSWERED ? EaseCallEndReason.HANGUP : EaseCallEndReason.CANCEL);
        } else if (event.callAction == EaseCallAction.CALL_ANSWER && callState == CallState.INCOMING) {
            EaseLiveDataBus.get().with(getEventKey()).postValue(event);
        }
    }

    public CallState getCallState() {
        return callState;
    }

    public EaseCallType getCallType() {
        return callType;
    }

    /**
     * The peer of the current call, null without a call.
     */
    public String getFromUserId() {
        return fromUserId;
    }

    public String getChannelName() {
        return channelName;
    }

    /**
     * The ext of the latest invite (kept after the call ends), null before any.
     */
    public JSONObject getInviteExt() {
        return inviteExt;
    }

    public Class<? extends Activity> getCurrentCallClass() {
        return curCallCls;
    }

    public boolean isComingCall() {
        return isComingCall;
    }

    public String getRtcToken() {
        return rtcToken;
    }

    /**
     * The intent that opens the current call's screen, null without a call.
     */
    public Intent getCallIntent() {
        if (curCallCls == null) {
            return null;
        }
        Intent intent = new Intent(appContext, curCallCls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isComingCall", isComingCall);
        intent.putExtra("username", fromUserId);
        intent.putExtra("channelName", channelName);
        return intent;
    }

    /**
     * The call screen showing the current call (set by the screen itself).
     */
    public void setCallActivity(EaseVideoCallActivity activity) {
        callActivity = activity;
    }

    public void removeCallActivity(EaseVideoCallActivity activity) {
        if (callActivity == activity) {
            callActivity = null;
        }
    }

    private EMMessage createCallMessage(EaseCallAction action, String user) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        message.addBody(new EMCmdMessageBody(CALL_MESSAGE_ACTION));
        message.setTo(user);
        message.setAttribute(ATTR_ACTION, action.state);
        message.setAttribute(ATTR_CHANNEL, channelName == null ? "" : channelName);
        message.setAttribute(ATTR_CALL_TYPE, callType == null ? EaseCallType.SINGLE_VOICE_CALL.name() : callType.name());
        return message;
    }

    /**
     * A call signal from the far side: an invite starts an incoming call (answered with a cancel
     * when busy); other signals from the current peer go to the bus.
     */
    private void onCallMessage(EMMessage message) {
        EaseCallAction action = EaseCallAction.fromState(message.getStringAttribute(ATTR_ACTION, ""));
        if (action == EaseCallAction.CALL_INVITE) {
            if (callState != CallState.IDLE) {
                sendCmdMsg(new CallCancelEvent(), message.getFrom(), null);
                return;
            }
            callType = EaseCallType.valueOf(message.getStringAttribute(ATTR_CALL_TYPE, EaseCallType.SINGLE_VOICE_CALL.name()));
            fromUserId = message.getFrom();
            channelName = message.getStringAttribute(ATTR_CHANNEL, "");
            try {
                inviteExt = new JSONObject(message.getStringAttribute(ATTR_EXT, "{}"));
            } catch (JSONException e) {
                inviteExt = new JSONObject();
            }
            curCallCls = EaseVideoCallActivity.class;
            isComingCall = true;
            connectedTime = 0;
            callState = CallState.INCOMING;
            if (listener != null) {
                listener.onReceivedCall(callType, fromUserId, inviteExt);
            }
            appContext.startActivity(getCallIntent());
            handler.postDelayed(timeout, callKitConfig.getCallTimeOut());
        } else if (action != null && message.getFrom().equals(fromUserId)) {
            EaseLiveDataBus.get().with(getEventKey()).postValue(new BaseEvent(action));
        }
    }

    private void onCallEvent(BaseEvent event) {
        if (callState == CallState.IDLE) {
            return;
        }
        if (event.callAction == EaseCallAction.CALL_ANSWER && callState != CallState.ANSWERED) {
            onAnswered();
        } else if (event.callAction == EaseCallAction.CALL_CANCEL) {
            endCall(callState == CallState.ANSWERED ? EaseCallEndReason.REMOTE_CANCEL : EaseCallEndReason.REFUSE);
        }
    }

    /**
     * The call connects: the time starts, and the app is asked for the RTC token (when the config
     * wants one) before the peer joins the channel.
     */
    private void onAnswered() {
        handler.removeCallbacks(timeout);
        callState = CallState.ANSWERED;
        connectedTime = SystemClock.elapsedRealtime();
        updateScreen();
        if (listener == null) {
            return;
        }
        if (!callKitConfig.isEnableRTCToken()) {
            onJoinedChannel();
            return;
        }
        String channel = channelName;
        listener.onGenerateToken(EMClient.getInstance().getCurrentUser(), channel,
                EMClient.getInstance().getOptions().getAppKey(), new EaseCallKitTokenCallback() {
                    @Override
                    public void onSetToken(String token, int uId) {
                        if (callState == CallState.ANSWERED && channel.equals(channelName)) {
                            rtcToken = token;
                            onJoinedChannel();
                        }
                    }

                    @Override
                    public void onGetTokenError(int error, String errorMsg) {
                        if (listener != null) {
                            listener.onCallError(EaseCallError.RTC_ERROR, error, errorMsg);
                        }
                    }
                });
    }

    private void onJoinedChannel() {
        // No RTC channel is joined in this stub. The listener hears that the peer joined as soon
        // as the call is answered, or as soon as the token is set. EaseCallKit reports this only
        // when its RTC engine sees the remote user join the channel.
        String peer = fromUserId;
        // The peer's RTC id comes from its user name, as the token service derives it.
        listener.onRemoteUserJoinChannel(channelName, peer, peer.hashCode() & 0x7fffffff, new EaseGetUserAccountCallback() {
            @Override
            public void onUserAccount(List<EaseUserAccount> userAccounts) {
                for (EaseUserAccount account : new ArrayList<>(userAccounts)) {
                    if (account.getUserName().equals(peer)) {
                        EaseCallFloatWindow.getInstance().getSingleCallInfo().remoteUid = account.getUid();
                    }
                }
            }

            @Override
            public void onSetUserAccountError(int error, String errorMsg) {
                if (listener != null) {
                    listener.onCallError(EaseCallError.RTC_ERROR, error, errorMsg);
                }
            }
        });
    }

    private void onTimeout() {
        String peer = fromUserId;
        endCall(EaseCallEndReason.NO_RESPONSE);
        sendCmdMsg(new CallCancelEvent(), peer, null);
    }

    /**
     * Ends the current call: the listener hears the reason and the connected time (0 when never
     * answered), and the call screen closes.
     */
    private void endCall(EaseCallEndReason reason) {
        if (callState == CallState.IDLE) {
            return;
        }
        handler.removeCallbacks(timeout);
        long callTime = connectedTime > 0 ? SystemClock.elapsedRealtime() - connectedTime : 0;
        callState = CallState.IDLE;
        fromUserId = null;
        curCallCls = null;
        connectedTime = 0;
        EaseCallFloatWindow.getInstance().dismiss();
        if (listener != null) {
            listener.onEndCallWithReason(callType, channelName, reason, callTime);
        }
        updateScreen();
    }

    private void updateScreen() {
        if (callActivity != null) {
            callActivity.onCallStateChanged();
        }
    }
}

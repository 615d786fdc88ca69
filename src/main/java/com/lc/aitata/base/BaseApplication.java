/*
 * Sets up the whole app when the process starts: onCreate registers lifecycle callbacks, WeChat
 * and Weibo, the LitePal database, the Easemob chat client and UI kit, the call kit, the message
 * listener and stored user profiles, in that order. Incoming chat messages flow from the listener
 * into a system notification and a launcher badge count held in the static badgerNum. The activity
 * lifecycle callbacks reset that count on resume and republish it when the app goes to the
 * background. Static accessors expose the instance, context and WeChat API once onCreate has run,
 * and return null before that. A hand-kept activity list lets exitApplication finish every listed
 * screen and then end the process.
 */
package com.lc.aitata.base;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easecallkit.base.EaseCallEndReason;
import com.hyphenate.easecallkit.base.EaseCallType;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.delegate.EaseExpressionAdapterDelegate;
import com.hyphenate.easeui.delegate.EaseFileAdapterDelegate;
import com.hyphenate.easeui.delegate.EaseImageAdapterDelegate;
import com.hyphenate.easeui.delegate.EaseLocationAdapterDelegate;
import com.hyphenate.easeui.delegate.EaseTextAdapterDelegate;
import com.hyphenate.easeui.delegate.EaseVideoAdapterDelegate;
import com.hyphenate.easeui.delegate.EaseVoiceAdapterDelegate;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.manager.EaseAtMessageHelper;
import com.hyphenate.easeui.manager.EaseMessageTypeSetManager;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.easeui.provider.EaseSettingsProvider;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.push.EMPushConfig;
import com.lc.aitata.R;
import com.lc.aitata.huanxintrue.CustomUserProvider;
import com.lc.aitata.huanxintrue.LitePalBean;
import com.lc.aitata.huanxintrue.delegate.EaseOrderDelegate;
import com.lc.aitata.utils.EaseCallUtil;
import com.lc.aitata.utils.LogUtil;
import com.lc.aitata.utils.NetUtil;
import com.lc.aitata.utils.SharedPrefsUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.SdkListener;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.litepal.LitePal;
import org.litepal.crud.DataSupport;

public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Application context, set in onCreate and null until then, so static helpers that read it
     * must not run earlier.
     */
    private static Context sContext;
    private static IWXAPI mWxApi;
    private static BaseApplication sInstance;
    private EaseIM easeIM;
    /**
     * Easemob app key passed to EMOptions before the chat client is initialised.
     */
    private static String easeKey = "YOUR_EASEMOB_APP_KEY";
    /**
     * Activities registered by callers through addActivity; created lazily, so it stays null until
     * the first add.
     */
    private LinkedList<Activity> mActivities;
    /**
     * Running unread count shown on the launcher badge: sendBadgerNum adds to it and
     * onActivityResumed resets it to 0.
     */
    public static int badgerNum = 0;//信息数量
    private String androidId = "";

    public static Context getContext() {
        return sContext;
    }

    /**
     * Reloads the stored value before returning, so the result always matches what SharedPrefsUtil
     * currently holds.
     */
    public String getAndroidId() {
        refreshAndroidId();
        return androidId;
    }

    public void refreshAndroidId() {
        if (SharedPrefsUtil.getAndroidId().length() > 0) {
        } else {
            SharedPrefsUtil.putValue(Constant.ANDROID_ID, SharedPrefsUtil.getAndroidId());
        }

        // The field is overwritten from storage on every call, whichever branch ran above.
        androidId = SharedPrefsUtil.getAndroidId();
    }

    public static IWXAPI getWXManager() {
        return mWxApi;
    }

    static {//设置全局的Header构建器
        // Runs once when the class loads, so every SmartRefreshLayout created afterwards gets a
        // MaterialHeader tinted with the primary colour on white, without any per-layout setup.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
                return new MaterialHeader(context);
            }
        });
    }

    /**
     * Returns the instance stored in onCreate; null if called before the Application has been
     * created.
     */
    public static synchronized BaseApplication getInstance() {
        return sInstance;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The static instance and context are set first because later steps, such as starting the
        // message service and initialising the chat client, read them through getContext() or
        // sContext.
        sInstance = this;
        sContext = getApplicationContext();
        // Registering itself is what lets the badge reset and republish in the activity callbacks
        // below apply to every activity of the app.
        registerActivityLifecycleCallbacks(this);
        regToWx();
        initWeiBo();
        // LitePal is initialised and its database opened here so that initUserInfo, at the end of
        // onCreate, can read LitePalBean rows.
        LitePal.initialize(this);
        LitePal.getDatabase();
        //记录启动时间

        SharedPrefsUtil.putValue(Constant.SP_STARTUP_TIME, System.currentTimeMillis());

        LogUtil.init();//初始化Log日志

        // One options object feeds both the core client and the UI kit; the push config is
        // attached to it after EMClient init and before it is handed to EaseIM init.
        EMOptions options = new EMOptions();
        //设置 appkey
        options.setAppKey(easeKey);
        //不自动接受好友邀请
        options.setAcceptInvitationAlways(false);

        //自动上传附件
        options.setAutoTransferMessageAttachments(true);
        //自动下载缩略图
        options.setAutoDownloadThumbnail(true);

        // 初始化
        EMClient.getInstance().init(sContext, options);

        EMPushConfig.Builder builder = new EMPushConfig.Builder(getApplicationContext());
        builder.enableVivoPush()
                .enableMeiZuPush("1", "1")
                .enableMiPush("!", "@")
                .enableOppoPush("", "")
                .enableHWPush();
        options.setPushConfig(builder.build());

        EaseIM.getInstance().init(sContext, options);

        EMClient.getInstance().setDebugMode(true);

        EMClient.getInstance().isLoggedInBefore();
        easeIM = EaseIM.getInstance();
        // Notification rules for the UI kit: every message may notify and play a sound, none
        // vibrate, and the speaker is reported as closed.
        easeIM.setSettingsProvider(new EaseSettingsProvider() {
            @Override
            public boolean isMsgNotifyAllowed(EMMessage message) {
                return true;
            }

            @Override
            public boolean isMsgSoundAllowed(EMMessage message) {
                return true;
            }

            @Override
            public boolean isMsgVibrateAllowed(EMMessage message) {
                return false;
            }

            @Override
            public boolean isSpeakerOpened() {
                return false;
            }
        });

        registerMessageType();

        startMsgService();

//注册消息事件监听
        initMessageCallBack();

        easeCallInit();//音频

        EaseIM.getInstance().setAvatarOptions(getAvatarOptions());

        // The call kit has a single listener slot, so one forwarder is installed here for the
        // process lifetime and relays to whatever listener setOnEaseCallStateListener last stored;
        // with none set, call events are dropped.
        EaseCallUtil.getInstance().setOnEaseCallStateListener(new EaseCallUtil.OnEaseCallStateListener() {
            @Override
            public void onCallEnd(EaseCallType easeCallType, String s, EaseCallEndReason easeCallEndReason, long l) {
                if (onEaseCallStateListener != null) {
                    onEaseCallStateListener.onCallEnd(easeCallType, s, easeCallEndReason, l);
                }
            }

            @Override
            public void onCallAnwer(EaseCallType easeCallType, String s, JSONObject jsonObject) {
                if (onEaseCallStateListener != null) {
                    onEaseCallStateListener.onCallAnwer(easeCallType, s, jsonObject);
                }
            }
        });

        // Runs last so the UI kit is already initialised when the stored profiles are pushed into
        // its user provider.
        initUserInfo();//填充数据
        NetUtil.getInstance().kuaishouActivation();
    }

    private void startMsgService() {
        // Starts MessageService as a started service with the application context, so it is not
        // tied to any activity.
        Intent localIntent = new Intent(BaseApplication.getContext(), com.lc.aitata.base.MessageService.class);
        startService(localIntent);
    }

    private EaseAvatarOptions getAvatarOptions() {
        EaseAvatarOptions avatarOptions = new EaseAvatarOptions();
        avatarOptions.setAvatarShape(1);
        return avatarOptions;
    }

    /**
     * Adds row delegates for expression, file, image, location, video, voice and order messages,
     * with the text delegate as the fallback type.
     */
    private void registerMessageType() {
        EaseMessageTypeSetManager.getInstance()
                .addMessageType(EaseExpressionAdapterDelegate.class)
                .addMessageType(EaseFileAdapterDelegate.class)
                .addMessageType(EaseImageAdapterDelegate.class)
                .addMessageType(EaseLocationAdapterDelegate.class)
                .addMessageType(EaseVideoAdapterDelegate.class)
                .addMessageType(EaseVoiceAdapterDelegate.class)
                .setDefaultMessageType(EaseTextAdapterDelegate.class)
                .addMessageType(EaseOrderDelegate.class);
    }

    /**
     * Package-private field read by the forwarder set up in onCreate; null until a caller sets
     * one.
     */
    EaseCallUtil.OnEaseCallStateListener onEaseCallStateListener;

    /**
     * Replaces any previous listener; passing null stops call events from being relayed.
     */
    public void setOnEaseCallStateListener(EaseCallUtil.OnEaseCallStateListener onEaseCallStateListener) {
        this.onEaseCallStateListener = onEaseCallStateListener;
    }

    /**
     * 初始化音频通话
     */
    public void easeCallInit() {
        EaseCallUtil.getInstance().init(getApplicationContext());
    }

    /**
     * 接收后台消息处理--插件消息
     */
    protected void initMessageCallBack() {
        // One listener for the whole process, added to the chat manager once from onCreate; no
        // reference to it is kept after registration.
        EMMessageListener messageListener = new EMMessageListener() {

            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                //收到消息
                for (EMMessage emMessage : messages) {
                    Log.d("EMMessageListener", "onMessageReceived:" + "UserName:" + emMessage.getUserName().toString());
                    Log.d("EMMessageListener", "onMessageReceived:" + emMessage.getBody().toString());
                    // Posted once per received message, so a batch of three messages posts three
                    // events.
                    EventBus.getDefault().post(new BlacklistEvent("0"));//给黑名单发送
                    String strTalkId = emMessage.getStringAttribute(Constant.MSG_ATTR_CONF_ID, "");//获取参会id
                    if (!"".equals(strTalkId)) {
                        String password = emMessage.getStringAttribute(Constant.MSG_ATTR_CONF_PASS, "");
                        String msg_extension = emMessage.getStringAttribute(Constant.MSG_ATTR_EXTENSION, "");
                    }
                    // Each message gets its own notification call, but all share one id, so after
                    // a batch only the last message stays visible.
                    sendNotify(emMessage);
                }
                // Counted per batch: with badgerNum at 2 and a batch of 3 messages, the badge
                // becomes 5.
                sendBadgerNum(messages.size());
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                for (EMMessage emMessage : messages) {
                    Log.d("EMMessageListener", "onCmdMessageReceived:" + "UserName:" + emMessage.getUserName().toString());
                    Log.d("EMMessageListener", "onCmdMessageReceived:" + emMessage.getBody().toString());
                    // The cast assumes every message delivered to this callback carries a command
                    // body.
                    EMCmdMessageBody cmdMessageBody = (EMCmdMessageBody) emMessage.getBody();
                    cmdMessageBody.action();
                }
            }

            @Override
            public void onMessageRead(List<EMMessage> messages) {
                //收到已读回执
                for (EMMessage emMessage : messages) {
                    Log.d("EMMessageListener", "onMessageRead:" + "UserName:" + emMessage.getUserName().toString());
                    Log.d("EMMessageListener", "onMessageRead:" + emMessage.getBody().toString());
                }
            }

            @Override
            public void onMessageDelivered(List<EMMessage> message) {
                //收到已送达回执
                for (EMMessage emMessage : message) {
                    Log.d("EMMessageListener", "onMessageDelivered:" + "UserName:" + emMessage.getUserName().toString());
                    Log.d("EMMessageListener", "onMessageDelivered:" + emMessage.getBody().toString());
                }

            }

            @Override
            public void onMessageRecalled(List<EMMessage> messages) {
                for (EMMessage msg : messages) {

                    Log.d("EMMessageListener", "onMessageRecalled:" + "UserName:" + msg.getUserName().toString());
                    Log.d("EMMessageListener", "onMessageRecalled:" + msg.getBody().toString());

                    // Without this, a recalled group message that mentioned this user would leave
                    // its group flagged as having an unread mention.
                    if (msg.getChatType() == EMMessage.ChatType.GroupChat && EaseAtMessageHelper.get().isAtMeMsg(msg)) {
                        EaseAtMessageHelper.get().removeAtMeGroup(msg.getTo());
                    }
                    // Stands in for the recalled message with a local, already-read text tip from
                    // the same sender and addressee, timed like the original so it sorts into the
                    // same place in the conversation.
                    EMMessage messageTips = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                    String tipString = String.format(BaseApplication.getContext().getString(R.string.msg_recall_by_user), msg.getFrom());
                    EMTextMessageBody txtBody = new EMTextMessageBody(tipString);
                    messageTips.addBody(txtBody);
                    messageTips.setFrom(msg.getFrom());
                    messageTips.setTo(msg.getTo());
                    messageTips.setUnread(false);
                    messageTips.setMsgTime(msg.getMsgTime());
                    messageTips.setLocalTime(msg.getMsgTime());
                    messageTips.setChatType(msg.getChatType());
                    messageTips.setAttribute(Constant.MESSAGE_TYPE_RECALL, true);
                    messageTips.setStatus(EMMessage.Status.SUCCESS);
                    EMClient.getInstance().chatManager().saveMessage(messageTips);

                    // Posted once per recalled message and only after the tip is saved, so
                    // listeners that reread the conversation already find it.
                    EventBus.getDefault().post(DefaultEvent.getInstance("emMsgNum"));
                    EventBus.getDefault().post(DefaultEvent.getInstance("emOrderNum"));
                    EventBus.getDefault().post("emMsgTalk1");
                }
            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {
                Log.d("EMMessageListener", "onMessageChanged:" + "UserName:" + message.getUserName().toString());
                Log.d("EMMessageListener", "onMessageChanged:" + message.getBody().toString());
            }
        };

        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    ////////////////////////////////最新通知///////////////////////////////////////////////
    EMConnectionListener connectionListener;

    /**
     * Channel id shared by initNotifyChannel and generateBaseBuilder; on Android O and later the
     * two must match or the system does not show the notification.
     */
    String notifyChannel = "hyphenate_chatuidemo_notification";
    String notifyName = "知心屋";

    public String getNotifyChannel() {
        return notifyChannel;
    }


    /**
     * Called on every notification; creating a channel that already exists is allowed and keeps
     * any importance the user changed, so repeating it does no harm.
     */
    private NotificationManager initNotifyChannel() {
        NotificationManager notifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // 通知渠道仅在 Android O 及以上可用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(notifyChannel, notifyName, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("知心屋Notify");
            notifyManager.createNotificationChannel(channel);
        }
        return notifyManager;
    }


    /**
     * 发送 应用内  Notify
     */
    public void sendNotify(EMMessage message) {
        NotificationManager mNotificationManager = initNotifyChannel();
        // Sender display name and a text rendering of the body form the notification text: 来自:
        // plus the name, then 消息: plus the content on the next line.
        String nickName = EaseUserUtils.getDisplayName(message.getUserName());
        String contnetes = EaseCallUtil.getInstance().getEMMessageBodyContent(message.getBody());
        try {
            Notification notification = generateBaseBuilder("来自:" + nickName + "\n消息:" + contnetes).build();
            // Fixed id 341 means each new message replaces the previous notification instead of
            // stacking beside it.
            mNotificationManager.notify(341, notification);
            //震动提示
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                // Below Android O the ease notifier vibrates and plays the tone itself; from O on,
                // the high-importance channel governs alerts.
                getNotifier().vibrateAndPlayTone(message);
            }
        } catch (Exception e) {
            // Any failure while building or posting is only logged, so the listener goes on with
            // the next message.
            e.printStackTrace();
        }
    }

    /**
     * Builds a tap-to-open notification with the app label as title, the given text as ticker and
     * body, and the launcher activity as target.
     */
    private NotificationCompat.Builder generateBaseBuilder(String ticker) {
        ApplicationInfo applicationInfo = getContext().getApplicationInfo();
        String packageName = getContext().getApplicationInfo().packageName;
        String appName = getContext().getPackageManager().getApplicationLabel(getContext().getApplicationInfo()).toString();
        // 根据包名获取跳转APP的Launcher Activity路径
        Intent mIntent = getContext().getPackageManager().getLaunchIntentForPackage(packageName);
        //TODO 可以改成直接跳到消息界面
        PendingIntent pendingIntent = PendingIntent.getActivity(getContext(),
                1, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The PendingIntent above uses a fixed request code with FLAG_UPDATE_CURRENT, so every
        // notification shares and refreshes one intent; auto-cancel removes the notification once
        // tapped.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getContext(), notifyChannel)
                .setSmallIcon(applicationInfo.icon)
                .setContentTitle(appName)
                .setTicker(ticker)
                .setPriority(Notification.PRIORITY_HIGH)
                .setContentText(ticker)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        return notificationBuilder;
    }

    /**
     * 设置桌面未读消息数
     */
    private void sendBadgerNum(int num) {
        // Adds to the running total instead of setting it, so batches accumulate until an activity
        // resumes and zeroes it.
        badgerNum = badgerNum + num;
        BadgerUtil.addBadger(getApplicationContext(), badgerNum);
    }

    public EaseNotifier getNotifier() {
        return EaseIM.getInstance().getNotifier();
    }

    /**
     * 本地保存信息
     */
    public void initUserInfo() {
        // Reads every stored profile row; with an empty table the user provider is never installed
        // here.
        List<LitePalBean> litePalBeans = DataSupport.findAll(LitePalBean.class);
        for (LitePalBean litePalBean : litePalBeans) {//循环存储
            CustomUserProvider customUserProvider = CustomUserProvider.getInstance();
            Log.d("SetUserInfoToProvider", getClass().getSimpleName());
            // Java string concatenation turns a null name or image into the text "null"; the reply
            // setting defaults to "1".
            customUserProvider.setUser(litePalBean.getUid(), "" + litePalBean.getName(), "" + litePalBean.getImg(), SharedPrefsUtil.getValue("reply", "1"));
            // The same singleton is set on each pass, so only the first row's pass changes which
            // provider EaseIM uses.
            EaseIM.getInstance().setUserProvider(customUserProvider);
        }
    }
    ////////////////////////////////最新通知///////////////////////////////////////////结束

    //////////////////////////////// Activity 压栈//////////////////////////////////////////
    //添加Activity
    public void addActivity(Activity activity) {
        // Lazy creation is why removeActivity and exitApplication both check for a null list.
        if (mActivities == null) {
            mActivities = new LinkedList<>();
        }
        // No duplicate check: adding an activity twice lists it twice, and remove drops only the
        // first entry.
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        if (mActivities != null)
            mActivities.remove(activity);
    }

    //关闭每个Activity
    public void exitApplication() {
        // Finishes every listed activity first, then kills this process; activities never passed
        // to addActivity end only through the kill.
        if (mActivities != null) {
            for (Activity activity : mActivities) {
                activity.finish();
            }
        }

        int p = android.os.Process.myPid();
        android.os.Process.killProcess(p);
        System.exit(0);
    }
    //////////////////////////////// Activity 压栈/////////////////////////////////////结束

    ////////////////////////////////// 退出清除桌面小红点 ///////////////////// 开始
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        //清除桌面小红点
        BaseApplication.badgerNum = 0;
        // Resuming any activity counts as the user having seen messages, so the zeroed count is
        // pushed to the launcher at once.
        BadgerUtil.addBadger(BaseApplication.this.getApplicationContext(), BaseApplication.badgerNum);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Only once the whole app has left the foreground is the accumulated count republished to
        // the launcher.
        if (AppUtil.isBackground(getApplicationContext())) {
            BadgerUtil.addBadger(BaseApplication.this.getApplicationContext(), BaseApplication.badgerNum);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
    //////////////////////////////////// 退出清除桌面小红点 /////////////////////////结束

    private IWBAPI mWBAPI;

    /**
     * Creates the WeChat API for this app id and registers it; the receiver repeats the
     * registration whenever WeChat sends its refresh broadcast.
     */
    private void regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

        // 将该app注册到微信
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        // A SecurityException from registering the receiver is only logged; the registration made
        // just above still stands.
        try {
            //将应用的appId注册到微信
            registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    //建议动态监听微信启动广播进行注册到微信
                    mWxApi.registerApp("YOUR_WECHAT_APP_ID");
                }
            }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }


    //微信*************************************end

    //微博***********************************start
    public IWBAPI getmWBAPI() {
        // Null until initWeiBo has run from onCreate.
        return mWBAPI;
    }

    /**
     * Registers with Weibo using this app's key and a redirect URL; both callbacks are empty, so a
     * failed init passes silently.
     */
    private void initWeiBo() {
        AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://www.sina.com", "");
        mWBAPI = WBAPIFactory.createWBAPI(this);
        mWBAPI.registerApp(this, authInfo, new SdkListener() {
            @Override
            public void onInitSuccess() {
            }

            @Override
            public void onInitFailure(Exception e) {
            }
        });
    }
//微博*******************************************end

    private void initPush() {
    }

    private void setRecever() {
    }

}

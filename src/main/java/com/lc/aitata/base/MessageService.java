/*
 * Background service that turns incoming Hyphenate chat messages into system notifications.
 * onCreate registers the notification channel and a message listener, and keeps the listener in a
 * field so onDestroy can unregister that same instance. For every received message the listener
 * logs it, posts a BlacklistEvent on the default EventBus and calls sendNotify. sendNotify builds
 * a high-priority notification that opens the app's launch activity. Binding is not supported,
 * since onBind throws.
 */
package com.lc.aitata.base;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.lc.aitata.utils.EaseCallUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 服务
 *
 */
public class MessageService extends Service {

    String notifyName="知心屋2";
    String notifyChannel="hyphenate_chatuidemo_notification2";
    private EMMessageListener messageListener;
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
    /**
     * 消息监听
     */
    @Override
    public void onCreate() {
        super.onCreate();
        initNotifyChannel();
        // The assignment inside the call stores the listener, which onDestroy later needs in order
        // to remove exactly this instance.
        EMClient.getInstance().chatManager().addMessageListener(messageListener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> list) {
                for (EMMessage message:
                        list) {
                    Log.d("EMMessageListener_s", "onMessageReceived:" + "UserName:" + message.getUserName().toString() );
                    Log.d("EMMessageListener_s", "onMessageReceived:" + "" + message.getBody().toString() );
                    // Posted once per message, so a batch of three messages yields three events.
                    EventBus.getDefault().post(new BlacklistEvent("0"));

                    String confId="";
                    String password="";
                    String caller = "";
                    if(!confId.equals(message.getStringAttribute(Constant.MSG_ATTR_CONF_ID, ""))){
                        confId = message.getStringAttribute(Constant.MSG_ATTR_CONF_ID, "");
                        password = message.getStringAttribute(Constant.MSG_ATTR_CONF_PASS, "");
                        caller = message.getStringAttribute(Constant.MSG_ATTR_EXTENSION, "");
                    }

                    // Every message posts under the same notification id, so in a batch only the
                    // last message's notification stays visible.
                    sendNotify(message);
                }

            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }
    private NotificationManager initNotifyChannel() {
        NotificationChannel channel =
                new NotificationChannel(notifyChannel, notifyName,
                        NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription("知心屋Notify");
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
        return notificationManager;
    }
    /**
     * 发送通知
     */
    public void sendNotify(EMMessage notifyMessage) {
        // Re-registers the channel on every notification, which keeps an existing channel with
        // this id, and the call also supplies the NotificationManager.
        NotificationManager notifyManager = initNotifyChannel();
        String username=EaseUserUtils.getDisplayName(notifyMessage.getUserName());
        String notifyAction = EaseCallUtil.getInstance().getEMMessageBodyContent(notifyMessage.getBody());//返回消息描述
        try {
            // The content reads "来自:" plus the display name, a line break, then "消息:" and the body
            // text. Failures are caught and printed, so the listener loop goes on to the next
            // message.
            Notification notify = generateBaseBuilder("来自:"+username+"\n"+"消息:"+notifyAction).build();
            notifyManager.notify(342, notify);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 添加通知的基本信息
     *
     */
    private NotificationCompat.Builder generateBaseBuilder(String content) {
        String packageName = getApplicationInfo().packageName;
        String name = getPackageManager().getApplicationLabel(getApplicationInfo()).toString();
        Intent launcherIntent = getPackageManager().getLaunchIntentForPackage(packageName);//打开应用的启动页
        // The fixed request code 1 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, updated in place rather than created anew.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 1, launcherIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The channel id must match the one registered in initNotifyChannel; auto-cancel removes
        // the notification once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), notifyChannel)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(name).setTicker(content)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        return builder;
    }
}

// Stands in for Hyphenate's EaseUI kit (service not reachable here): vibrates and plays the notification sound for a message.
package com.hyphenate.easeui.model;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.provider.EaseSettingsProvider;

public class EaseNotifier {
    private static final long[] VIBRATION_PATTERN = new long[]{0, 180, 80, 120};

    private final Context context;

    public EaseNotifier(Context context) {
        this.context = context;
    }

    /**
     * Follows the settings provider: nothing unless notifying is allowed, then vibration and sound
     * as allowed (both when no provider is set).
     */
    public void vibrateAndPlayTone(EMMessage message) {
        EaseSettingsProvider settings = EaseIM.getInstance().getSettingsProvider();
        if (settings != null && !settings.isMsgNotifyAllowed(message)) {
            return;
        }
        if (settings == null || settings.isMsgVibrateAllowed(message)) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATION_PATTERN, -1);
        }
        if (settings == null || settings.isMsgSoundAllowed(message)) {
            Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (ringtone != null) {
                ringtone.play();
            }
        }
    }
}

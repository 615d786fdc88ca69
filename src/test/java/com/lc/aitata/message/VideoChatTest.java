package com.lc.aitata.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.hyphenate.chat.EMCallManager;
import com.hyphenate.chat.EMClient;
import com.lc.aitata.R;
import com.lc.aitata.huanxinvideo.VideoChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The legacy video call screen (nothing in the app opens it): its buttons act on the call manager. */
public class VideoChatTest extends MessageTestBase {

    @Test
    public void incomingVideoCallButtonsActOnTheCallManager() throws Exception {
        Activity screen = Robolectric.buildActivity(VideoChatActivity.class,
                new Intent().putExtra("openType", "1").putExtra("from", "counselor_4")).setup().get();
        EMCallManager calls = EMClient.getInstance().callManager();
        calls.makeVideoCall("counselor_4"); // the call is set up
        idleFor(0);
        assertTrue(screen.findViewById(R.id.btn_answer).isShown());
        assertTrue(screen.findViewById(R.id.btn_refuse).isShown());

        tap(screen.findViewById(R.id.btn_answer));
        idleFor(0);
        assertTrue(calls.isAccepted());
        assertEquals("通话中...", ((TextView) screen.findViewById(R.id.tv_status)).getText().toString());
        assertTrue(screen.findViewById(R.id.btn_end).isShown());
        tap(screen.findViewById(R.id.iv_mine_voice));
        assertTrue(calls.isVoicePaused());
        assertEquals("麦克风关闭", ShadowToast.getTextOfLatestToast());
        tap(screen.findViewById(R.id.iv_close_camera));
        assertTrue(calls.isVideoPaused());
        tap(screen.findViewById(R.id.iv_camera));
        assertFalse(calls.isFrontCamera());
        tap(screen.findViewById(R.id.iv_camera));
        assertTrue(calls.isFrontCamera());

        tap(screen.findViewById(R.id.btn_end));
        idleFor(0);
        assertNull(calls.getCallPeer());
        assertTrue(screen.isFinishing());
    }
}

/*
 * Shared helpers for the message and call tests: they create and sign in a user, change the
 * balance in the server's own lists through reflection, make an ended call order, inject texts
 * into the chat SDK and wait for started screens. freshUser calls setBalance, and endedCallOrder
 * sets the balance twice around creating the order, so the order of calls matters.
 */
package com.lc.aitata.message;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.lc.aitata.AppTestBase;
import com.lc.aitata.ask.activity.MasterInfoActivity;
import com.lc.aitata.net.RetrofitFactory;
import com.lc.aitata.utils.AgentUtil;
import com.lc.aitata.utils.SharedPrefsUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import appserver.ApiServer;

/** Helpers of the message tests: a fresh signed-in user, the server's data, taps past the debounce. */
abstract class MessageTestBase extends AppTestBase {

    /** A tap as a user makes it (AgentUtil's debounce keeps the last tap across tests). */
    static void tap(View v) throws Exception {
        // The static field is zeroed before each click, so the click is not taken as a repeat of
        // the last one.
        Field f = AgentUtil.class.getDeclaredField("sLastClickViewId");
        f.setAccessible(true);
        f.setInt(null, 0);
        v.performClick();
    }

    /** A new user, signed in, holding the given balance in the server's data. */
    static String freshUser(String balance) throws Exception {
        // Builds a phone number from 137 and eight random digits, zero-padded; a draw of 42 gives
        // 13700000042.
        String phone = "137" + String.format("%08d", (long) (Math.random() * 1e8));
        RetrofitFactory.getInstance().registerUser(phone, "pw1234", "").blockingFirst();
        // The balance is written into the server's data between registering and signing in, before
        // any screen reads it.
        setBalance(phone, balance);
        signIn(phone, "pw1234");
        return phone;
    }

    static void setBalance(String phone, String balance) throws Exception {
        // Every user with the phone number gets the balance; if no user matches, nothing changes
        // and no error is raised.
        for (JsonObject u : serverList("users")) {
            if (phone.equals(u.get("lc_tel").getAsString())) {
                u.addProperty("balance", balance);
            }
        }
    }

    /** One of the lists the server replacement keeps its data in. */
    @SuppressWarnings("unchecked")
    static List<JsonObject> serverList(String name) throws Exception {
        // Reads the private st holder of the test server and then the named field on it; the list
        // that comes back is the server's own, so changes to its objects change the server's data.
        Field f = ApiServer.class.getDeclaredField("st");
        f.setAccessible(true);
        Object st = f.get(server);
        Field list = st.getClass().getDeclaredField(name);
        list.setAccessible(true);
        return (List<JsonObject>) list.get(st);
    }

    static String userId() {
        return SharedPrefsUtil.getUserInfo().getData().getUser_id();
    }

    /** The profile of counsellor 4 (王磊, 1 a minute), as a row of the counsellor lists opens it. */
    static MasterInfoActivity openProfile() {
        MasterInfoActivity info = Robolectric.buildActivity(MasterInfoActivity.class,
                new Intent().putExtra("type", "1").putExtra("id", "4")).setup().get();
        waitFor(() -> visibleTexts(info.getWindow().getDecorView()).contains("王磊"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        return info;
    }

    /** The next screen started, once it is. */
    static Intent started(Activity host) {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand out the intent it found while waitFor polls.
        waitFor(() -> (next[0] = nextStarted(host)) != null);
        return next[0];
    }

    /** An ended one-minute voice order of counsellor 4, paid from the balance when it holds enough. */
    static String endedCallOrder(String phone, String balanceAtEnd) throws Exception {
        // A balance of 5 lets the order be created; the ending balance is set only afterwards, so
        // it decides whether the 60 s end is paid.
        setBalance(phone, "5");
        String id = RetrofitFactory.getInstance().getAddChatOrder(userId(), "4").blockingFirst().getData().getOrder_id();
        setBalance(phone, balanceAtEnd);
        RetrofitFactory.getInstance().getEndChatOrder(id, "60", "1", "0").blockingFirst();
        return id;
    }

    /** A text from the far side. */
    static EMMessage receiveText(String from, String text) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.addBody(new EMTextMessageBody(text));
        message.setFrom(from);
        message.setTo(EMClient.getInstance().getCurrentUser());
        // The message is handed to the chat manager as if it had arrived, and it is returned so a
        // test can recall it later.
        EMClient.getInstance().chatManager().receiveMessages(Collections.singletonList(message));
        return message;
    }
}

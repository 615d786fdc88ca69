/*
 * Base class for the order-area tests: it builds server-side state through the app's own Retrofit
 * service and drives screens the way a user would. The data helpers block on each call with
 * blockingFirst, so the state exists before any screen opens. The screen helpers open activities
 * with Robolectric and then advance the main looper and its clock. When something is missing they
 * fail with an AssertionError that names it. A @Before hook resets the app's static last-tap
 * record, and tap waits 600 ms before every tap, so the app's 500 ms repeat-tap guard never
 * swallows a test's tap.
 */
package com.lc.aitata.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.aitata.AppTestBase;
import com.lc.aitata.common.entity.LoginResult;
import com.lc.aitata.net.RetrofitFactory;
import com.lc.aitata.net.RetrofitService;
import com.lc.aitata.utils.AgentUtil;
import com.lc.aitata.utils.SharedPrefsUtil;

import org.junit.Before;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Fresh users with their own orders (through the app's server calls), and a user's taps. */
abstract class OrderTestBase extends AppTestBase {
    /**
     * Counter mixed into each phone number, so two users made within the same microsecond still
     * get different numbers.
     */
    private static int users;

    /** The clock starts again with each test, but the app's last-tap record (a static) does not. */
    @Before
    public void forgetLastTap() throws ReflectiveOperationException {
        Field last = AgentUtil.class.getDeclaredField("sLastClickViewId");
        last.setAccessible(true);
        // setInt with a null target writes the static field, resetting it to 0 before each test.
        last.setInt(null, 0);
    }

    static RetrofitService api() {
        return RetrofitFactory.getInstance();
    }

    /** Registers and signs in a new user (balance 0, no orders); returns the user id. */
    static String newUser() {
        // Microseconds plus the counter, taken modulo 10,000,000 and zero-padded to seven digits,
        // give an 11-digit number; for example, 1234567891234 ns gives 1234567891 µs, plus 0 gives
        // 4567891, and the number is 13714567891.
        String phone = String.format("1371%07d", (System.nanoTime() / 1000 + users++) % 10000000);
        api().registerUser(phone, "123456", "").blockingFirst();
        return signIn(phone, "123456").getData().getUser_id();
    }

    /** The stored user's id, as the app sends it; the server refuses an unknown one. */
    static void storedUserId(String id) {
        // Reads, edits and writes back the whole stored LoginResult, since only its user id
        // changes.
        LoginResult user = SharedPrefsUtil.getUserInfo();
        user.getData().setUser_id(id);
        SharedPrefsUtil.putUserInfo(user);
    }

    /** A recharge the payment service reports paid; returns its order number. */
    static String recharge(String userId, String amount) {
        // Creates a recharge order, requests WeChat payment data for its order number, and then
        // has the server mark that number paid.
        String id = api().Recharge_order(userId, amount, amount).blockingFirst().getData();
        String no = api().getPayWx(id, amount, "", "0", "").blockingFirst().getOrdersn();
        server.paymentNotice(no);
        return no;
    }

    /** A voice call with the counsellor that lasted secs; paid from the balance when it covers it. */
    static String call(String userId, String counselorId, int secs) {
        String id = api().getAddChatOrder(userId, counselorId).blockingFirst().getData().getOrder_id();
        // secs is sent as a string; the returned id is the one that was started, so tests can
        // query that order later.
        api().getEndChatOrder(id, String.valueOf(secs), "1", "0").blockingFirst();
        return id;
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume; the 100 ms idle lets posted
        // work run before views are read.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idleFor(100);
        return activity;
    }

    static <T extends Activity> T open(Intent started, Class<T> screen) {
        // Checks that the tap started the expected screen, then opens it with that same intent,
        // extras included.
        if (!started.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("started " + started.getComponent().getClassName());
        }
        return open(screen, started);
    }

    /** Waits, running the main looper and its clock, until the condition holds. */
    static void until(BooleanSupplier condition) {
        // Each check first runs 50 ms of the main looper, so callbacks posted to the main thread
        // land before the condition is read.
        waitFor(() -> {
            idleFor(50);
            return condition.getAsBoolean();
        });
    }

    static void waitForText(View root, String text) {
        until(() -> visibleTexts(root).contains(text));
    }

    /** Taps a view as a user does: the touch goes to it or its nearest clickable parent (the app
     * ignores a second tap on the same view within 500 ms). */
    static void tap(View view) {
        // 600 ms on the clock puts the previous tap outside the app's 500 ms window.
        idleFor(600);
        View v = view;
        // Climbs until it reaches a view with a click listener or a parent that is not a View, so
        // tapping a text inside a row clicks the row.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        // performClick returns false when no listener ran, which happens when the top was reached
        // without finding one.
        if (!v.performClick()) {
            throw new AssertionError("not clickable: " + view);
        }
        idleFor(100);
    }

    /** The shown view whose text is exactly text. */
    static View find(View root, String text) {
        // The cast selects AppTestBase's Object overload instead of calling this method again.
        View v = AppTestBase.find(root, (Object) text);
        if (v == null) {
            throw new AssertionError("no '" + text + "' in " + visibleTexts(root));
        }
        return v;
    }

    /** The root of the last shown dialog with a text containing text (waits for it). */
    static View dialogWith(String text) {
        // A one-slot array lets the lambda store the dialog it found.
        View[] root = new View[1];
        until(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Searches newest first and stops at the first match; isShowing is checked too,
            // because a dismissed dialog can remain in the shown list.
            for (int i = shown.size() - 1; i >= 0 && root[0] == null; i--) {
                View r = shown.get(i).getWindow().getDecorView();
                // Texts are joined with newlines so the search text can match inside a longer
                // text.
                root[0] = shown.get(i).isShowing() && String.join("\n", visibleTexts(r)).contains(text) ? r : null;
            }
            return root[0] != null;
        });
        return root[0];
    }

    static Intent next(Activity activity) {
        // The shadow records intents started from the activity, and reading one removes it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("nothing started");
        }
        return intent;
    }
}

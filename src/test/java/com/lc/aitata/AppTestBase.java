/*
 * Base for Robolectric tests that run the real app against a local HTTP server started in the same
 * JVM. One static server is shared by all tests: TestApp starts it on the first application
 * creation and reuses it after, and tests reach it through server.baseUrl(). Server answers arrive
 * on background threads, so a test acts, then pumps the main looper with waitFor until the result
 * shows. The view helpers walk only shown views, so assertions see what a user would see.
 */
package com.lc.aitata;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.ApiServer;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lc.aitata.base.BaseApplication;
import com.lc.aitata.common.entity.LoginResult;
import com.lc.aitata.net.RetrofitFactory;
import com.lc.aitata.utils.SharedPrefsUtil;

/** Runs the app under Robolectric against the server replacement in stubs/appserver. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppTestBase.TestApp.class)
public abstract class AppTestBase {
    /**
     * Static so that one server outlives the separate application instance Robolectric creates for
     * each test.
     */
    protected static ApiServer server;

    /** The app, pointed at the server replacement before it starts. */
    public static class TestApp extends BaseApplication {
        @Override
        public void onCreate() {
            // Robolectric calls onCreate once per test, so without this check every test would
            // start another server.
            if (server == null) {
                server = ApiServer.start(0);
            }
            System.setProperty("aitata.server", server.baseUrl());
            super.onCreate();
        }
    }

    /** Signs a user in through the server as the login screen does: the user stored and the chat service logged in. */
    protected static LoginResult signIn(String phone, String password) {
        // blockingFirst waits on the calling thread for the first answer, so result is complete
        // before anything is stored.
        LoginResult result = RetrofitFactory.getInstance().startLogin(phone, password, "", "").blockingFirst();
        // Stored under the key "123", the same key LoginTest reads back after a login done through
        // the screen.
        SharedPrefsUtil.putValue("123", result.getData().getUuid_password());
        SharedPrefsUtil.putUserInfo(result);
        // The chat login is asynchronous: signIn returns before either callback runs, and onError
        // throws on whichever thread delivers it.
        EMClient.getInstance().login(result.getData().getUuid(), result.getData().getUuid_password(), new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                throw new AssertionError(error);
            }
        });
        return result;
    }

    /** Lets the main looper run until the condition holds (server answers arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // Ten seconds of wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs every task queued on the main looper so far, including those that background
            // threads posted with server answers. The condition is then checked against the
            // updated views.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // Gives background threads time to deliver; with the 10 s limit that is roughly
                // 500 rounds before timing out.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Advances the main looper's clock, running what is due. */
    protected static void idleFor(long ms) {
        // Moves the looper's clock forward, so delayed posts due within ms run now without real
        // waiting; LaunchTest uses it for the splash screen's delayed step.
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The texts a user sees in the view tree. */
    protected static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is hidden or detached, so a whole hidden
        // subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are dropped. EditText is a TextView, so typed input counts as visible text.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The first shown view in the tree with this text or of this class. */
    protected static View find(View view, Object textOrClass) {
        // A Class matches by isInstance, so subclasses match too; any other value must equal the
        // view's whole text exactly. The search is depth first, a parent before its children, in
        // child order.
        if (view.isShown() && (textOrClass instanceof Class ? ((Class<?>) textOrClass).isInstance(view)
                : view instanceof TextView && textOrClass.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), textOrClass);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing matches; callers assert on it or wait until it is non-null.
        return null;
    }

    protected static Intent nextStarted(Activity activity) {
        // Robolectric removes the intent it returns, so successive calls give successive starts,
        // and null once none are left.
        return shadowOf(activity).getNextStartedActivity();
    }
}

/*
 * Base for the tab-screen tests. It starts activities through Robolectric and records their
 * controllers, so every screen a test started is paused, stopped and destroyed afterwards. It also
 * provides taps, checks on the next opened screen, dialog lookup and row counts. Screens run at
 * 360×640 dp, xhdpi. Before each test the click filter is handed a new view, and every tap idles
 * 600 ms first, so taps in a row are not filtered out. Tests start the intents they capture
 * themselves whenever they need the next screen.
 */
package com.lc.aitata.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lc.aitata.AppTestBase;
import com.lc.aitata.net.RetrofitFactory;
import com.lc.aitata.utils.AgentUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Runs the app's screens as a user does; each test starts as a fresh process would. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class TabsTestBase extends AppTestBase {
    /**
     * Holds the controllers in start order. JUnit makes a new instance for each test, so every
     * test begins with an empty list.
     */
    protected final List<ActivityController<?>> started = new ArrayList<>();

    /** The click filter remembers no view, as in a fresh process. */
    @Before
    public void freshProcess() {
        AgentUtil.isValidClick(new View(RuntimeEnvironment.getApplication()));
    }

    @After
    public void close() {
        for (ActivityController<?> c : started) {
            // Each recorded screen is taken down in lifecycle order.
            c.pause().stop().destroy();
        }
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup runs create, start, postCreate, resume and visible, so the returned activity is
        // already showing.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        return c.get();
    }

    /** The fragment of the given tab on a main screen. */
    @SuppressWarnings("unchecked")
    static <T extends androidx.fragment.app.Fragment> T tab(Activity main, Class<T> cls) {
        // Only fragments held directly by the support fragment manager are searched. The first
        // instance of the class is returned, and if none is found an AssertionError is thrown.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Registers a new user through the server and signs them in. */
    static void signInNewUser() {
        // The phone is "1379" plus the last seven digits of nanoTime, zero-padded: nanoTime
        // 123456789012 gives 123456789012 % 10000000 = 6789012, so the phone is 13796789012.
        String phone = String.format("1379%07d", System.nanoTime() % 10_000_000);
        // blockingFirst waits for the registration before signIn runs.
        RetrofitFactory.getInstance().registerUser(phone, "123456", "").blockingFirst();
        signIn(phone, "123456");
    }

    /** Taps a view the way a user does, after the click filter's pause. */
    static void tap(View v) {
        // The 600 ms idle lets the click filter's pause pass since the last tap. The 10 ms after
        // the click lets posted work run.
        idleFor(600);
        // performClick returns true only when a click listener ran, so tapping a view with no
        // listener fails the test.
        assertTrue(v.performClick());
        idleFor(10);
    }

    static void assertOpens(Activity from, Class<?> cls, String key, String value) {
        Intent next = nextStarted(from);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // A null key checks only the target class.
        if (key != null) {
            assertEquals(value, next.getStringExtra(key));
        }
    }

    /** The showing dialog that has the text. */
    static Dialog dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dialogs that were shown but are now dismissed are skipped, and the text must equal
            // one whole visible text.
            if (d.isShowing() && visibleTexts(d.getWindow().getDecorView()).contains(text)) {
                return d;
            }
        }
        throw new AssertionError("no dialog shows " + text);
    }

    static int rows(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        // A list without an adapter counts 0, so waits on rows can start before the adapter is
        // set. The count is the adapter's items, whether they are laid out or not.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }
}

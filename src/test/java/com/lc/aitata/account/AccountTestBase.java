/*
 * Shared steps for the account screen tests: start a screen or follow the one just started, type
 * into fields, tap and run the looper, then read the toast or the SMS code the tap led to, or
 * click inside the top dialog. A typical step is type, tap, then toast() or startNext(). tap
 * clears the toast record first, so toast() reports only what that tap caused.
 */
package com.lc.aitata.account;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.aitata.AppTestBase;
import com.lc.aitata.utils.AgentUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

/** Helpers for the account tests: typing, tapping at a user's pace, toasts, dialogs, the SMS code. */
abstract class AccountTestBase extends AppTestBase {

    /** A phone number no test has used yet. */
    static String freshPhone() {
        // "1570" plus seven zero-padded digits gives 11 digits; for example, nextInt returning 42
        // gives "15700000042".
        return "1570" + String.format("%07d", new Random().nextInt(10_000_000));
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Takes the next started intent and fails if there is none or it names another class. The
     * screen is built from that intent so its extras carry over.
     */
    static <T extends Activity> T startNext(Activity from, Class<T> cls) {
        Intent next = nextStarted(from);
        assertNotNull("nothing started", next);
        if (!cls.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("started " + next.getComponent().getClassName());
        }
        return start(cls, next);
    }

    /**
     * Sets the text directly, with no key events; listeners on text changes still run.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps as a user does, the last tap longer ago than the screens' anti-shake interval. */
    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static void tap(View v) {
        AgentUtil.isValidClick(new View(v.getContext()));
        // Cleared before the click so that a toast from an earlier tap cannot satisfy toast().
        ShadowToast.reset();
        v.performClick();
        // Runs what the click posted right away; answers from the server come later, which is why
        // callers then wait.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Waits for the toast the last tap leads to. */
    static String toast() {
        // Non-null is enough, because the preceding tap cleared the toasts; it gives up after
        // waitFor's ten seconds.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The SMS code the screen asked for: the server sends it back in its answer, and the screen keeps it. */
    static String smsCode(Activity screen) {
        try {
            // getDeclaredField looks only in the screen's own class, so every screen passed here
            // must declare mVerifiedCode itself; renaming that field breaks these tests.
            java.lang.reflect.Field f = screen.getClass().getDeclaredField("mVerifiedCode");
            f.setAccessible(true);
            waitFor(() -> {
                try {
                    // The field stays null until the server's answer to the code request has been
                    // stored.
                    return f.get(screen) != null;
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            });
            return (String) f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the view showing this text in the dialog on top. */
    static void tapInDialog(String text) {
        // Expects a dialog to have been shown already.
        Dialog d = ShadowDialog.getLatestDialog();
        View v = find(d.getWindow().getDecorView(), text);
        assertNotNull("no " + text, v);
        // Clicks directly, without tap's reset of the toast record.
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

}

/*
 * Gives the Mine tests their shared steps. These include signing up users against the test server,
 * starting activities with Robolectric, tapping, and reading text, toasts and dialogs. They also
 * include putting pictures on the device for the image picker. Before each test the app's static
 * last-tap field is reset, and tap advances the clock before every click. putPictures and Media
 * work as a pair: putPictures writes the files, fills the list that Media's query returns, and
 * registers Media as a provider.
 */
package com.lc.aitata.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.AdapterView;
import android.view.View;
import android.widget.TextView;

import com.lc.aitata.AppTestBase;
import com.lc.aitata.common.entity.RegisterResult;
import com.lc.aitata.net.RetrofitFactory;
import com.lc.aitata.net.RetrofitService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

/** Helpers shared by the Mine tests. */
abstract class MineTestBase extends AppTestBase {
    /**
     * Shared by all tests; a drawn number only needs to be free on the server, and newUser keeps
     * drawing until one registers.
     */
    private static final Random RANDOM = new Random();

    /** The app's double-tap guard outlives a test while the clock starts again: forget the last tap. */
    @org.junit.Before
    public void forgetLastTap() throws ReflectiveOperationException {
        // The field is static, so a value set in an earlier test would still be there; setting it
        // to 0 clears it before this test taps anything.
        java.lang.reflect.Field last = com.lc.aitata.utils.AgentUtil.class.getDeclaredField("sLastClickViewId");
        last.setAccessible(true);
        last.setInt(null, 0);
    }

    static RetrofitService api() {
        // The app's own API service, so calls made here reach the same server the screens use.
        return RetrofitFactory.getInstance();
    }

    /** Registers a user with a fresh phone number, as the register screen does, signs it in and gives its phone. */
    static String newUser(String password) {
        while (true) {
            // Builds an 11-digit number from 156 and eight zero-padded digits; for example, a draw
            // of 42 gives 15600000042.
            String phone = "156" + String.format("%08d", RANDOM.nextInt(100000000));
            RegisterResult r = api().registerUser(phone, password, "").blockingFirst();
            // Only status 1 ends the loop; any other status draws a new number and tries again, so
            // this keeps looping for as long as registration fails.
            if (r.getStatus() == 1) {
                signIn(phone, password);
                return phone;
            }
        }
    }

    static android.app.Application app() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    /** What the server holds under this name (its data is in memory, in its Store). */
    @SuppressWarnings("unchecked")
    static <T> T held(String name) {
        try {
            // Reads the server's private st field by reflection, then the named field inside it; a
            // wrong name fails the test with an AssertionError instead of a checked exception.
            java.lang.reflect.Field store = appserver.ApiServer.class.getDeclaredField("st");
            store.setAccessible(true);
            Object st = store.get(server);
            java.lang.reflect.Field field = st.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(st);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static String uid() {
        // Needs a signed-in user: the id comes from the user info saved in preferences, which is
        // null after signing out.
        return com.lc.aitata.utils.SharedPrefsUtil.getUserInfo().getData().getUser_id();
    }

    static org.robolectric.android.controller.ActivityController<com.lc.aitata.common.activity.DispatchActivity> startMain() {
        // setup runs the activity through create, start and resume, so its tabs exist when this
        // returns.
        return Robolectric.buildActivity(com.lc.aitata.common.activity.DispatchActivity.class).setup();
    }

    /** The view of the main screen's Mine tab. */
    static android.view.View mineTab(Activity main) {
        // Looks for a MineFragment among the fragments the main screen has added; the test fails
        // if there is none.
        for (androidx.fragment.app.Fragment tab : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (tab instanceof MineFragment) {
                return tab.getView();
            }
        }
        throw new AssertionError("no Mine tab");
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // Runs the activity through its lifecycle up to resumed, with the intent it would have
        // been started with.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The screen the activity started last, checked by class and started from its intent. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = nextStarted(from);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    /** A user's tap: a while after the last one, so the app's double-tap guard lets it through. */
    static void tap(View v) {
        // Advances the clock by 600 ms so the click comes well after any earlier one, then idles
        // with no delay to run whatever the click posted.
        idleFor(600);
        v.performClick();
        idleFor(0);
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The device's media store as the picker reads it: the pictures a test put on the device. */
    public static class Media extends ContentProvider {
        static final List<String> pictures = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // Each row holds two values, the picture's path and then its file name, so the query
            // must name exactly two columns in that order.
            MatrixCursor c = new MatrixCursor(columns);
            for (String path : pictures) {
                c.addRow(new Object[]{path, new File(path).getName()});
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Puts PNG pictures of this size on the device, newest first. */
    static void putPictures(int count, int width, int height) throws IOException {
        // Clears the list first, so the pictures from an earlier call are not listed again.
        Media.pictures.clear();
        File dir = app().getExternalFilesDir(null);
        for (int i = 0; i < count; i++) {
            File file = new File(dir, "photo" + i + ".png");
            // A new BufferedImage is all black, so these files differ only in size and name.
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
            Media.pictures.add(file.getAbsolutePath());
        }
        // Registers the provider under the authority media once the list is filled.
        Robolectric.setupContentProvider(Media.class, "media");
    }

    /** Taps the grid's cell at this position in the picker. */
    static void pickCell(Activity picker, int position) {
        AdapterView<?> grid = find(picker.getWindow().getDecorView(), AdapterView.class);
        // Gets the cell's view from the grid's adapter and clicks it, using the position as its id
        // too.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /** The first shown view of this class, typed. */
    static <V> V find(View root, Class<V> type) {
        // The class is handed on as a plain Object to the base lookup, and the view it finds is
        // cast back to the requested type.
        return type.cast(AppTestBase.find(root, (Object) type));
    }
}

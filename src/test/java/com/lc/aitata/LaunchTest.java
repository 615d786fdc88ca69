/*
 * Drives the launch path end to end at a fixed phone-sized configuration. The splash screen, once
 * its delayed step runs, starts the main screen, which then loads its home tab from the server.
 * show draws each screen's decor view into a PNG and returns the texts shown on it, which the test
 * checks.
 */
package com.lc.aitata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.lc.aitata.common.activity.DispatchActivity;
import com.lc.aitata.common.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

/**
 * The start: the launcher hands over to the main screen, whose home tab fills from the server.
 * Saves a screenshot of each screen under target/screens and prints its visible texts (the pictures need
 * Robolectric's native graphics: -DdebugArgs=-Drobolectric.graphicsMode=NATIVE).
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchTest extends AppTestBase {

    @Test
    public void launchReachesMainScreenWithHomeTabFilled() throws IOException {
        // setup runs create, start, resume and the first layout, so the decor view has a size;
        // Bitmap.createBitmap refuses a zero width or height.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show("splash", splash);
        // Advances the looper clock by 1000 ms, so whatever the splash posted with a delay up to
        // that runs.
        idleFor(1000);
        Intent next = nextStarted(splash);
        assertEquals(DispatchActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Building the main screen from the started intent gives it the same extras the splash put
        // there.
        Activity main = Robolectric.buildActivity(DispatchActivity.class, next).setup().get();
        PageNavigationView tabs = main.findViewById(R.id.tab);
        TextView firstTile = main.findViewById(R.id.Tv_o1);
        // The first tile gets its text from the server answer, so waiting for it makes sure the
        // data is in before the screenshot.
        waitFor(() -> "情感咨询".equals(firstTile.getText().toString()));
        List<String> texts = show("main", main);
        // containsAll ignores order and any extra texts: the four tab labels plus category names
        // from the server.
        assertTrue(texts.containsAll(List.of("首页", "咨询", "消息", "我的", "婚恋家庭", "心理健康", "职场成长")));
    }

    private static List<String> show(String name, Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The result of mkdirs is ignored, so a directory that already exists is fine.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = visibleTexts(root);
        System.out.println("[" + name + "] " + String.join(" | ", texts));
        return texts;
    }
}

/*
 * Tests the feedback screen: a problem type and text are required, then the record is stored, and
 * the last entry of the server's held feedback list is checked. Pictures are picked in
 * ImageGridActivity, removed in ImagePreviewDelActivity or by the grid's delete mark, and sent as
 * file URLs. The child screens are started from recorded intents, and their results are delivered
 * back by hand through returnTo.
 */
package com.lc.aitata.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lc.aitata.R;
import com.lc.aitata.mine.activity.FeedBackActivity;
import com.lc.mylibrarytest.ui.ImageGridActivity;
import com.lc.mylibrarytest.ui.ImagePreviewDelActivity;

import org.junit.Test;

import java.util.List;

/** Feedback. */
public class FeedbackTest extends MineTestBase {

    private static FeedBackActivity feedback() {
        FeedBackActivity screen = start(FeedBackActivity.class, new Intent(app(), FeedBackActivity.class));
        RecyclerView types = screen.findViewById(R.id.rv_problem);
        // Waits for the five problem types loaded from the server before any tap.
        waitFor(() -> types.getChildCount() == 5);
        return screen;
    }

    private static JsonObject lastFeedback() {
        List<JsonObject> all = held("feedback");
        // The newest record is the last one; an empty list throws IndexOutOfBoundsException.
        return all.get(all.size() - 1);
    }

    /** Delivers the result of the screen the activity started last, as the system does when it closes. */
    private static void returnTo(Activity from, Intent request, Activity screen) {
        // The screen must have finished, so its result code and intent are final.
        assertTrue(screen.isFinishing());
        // The result is matched to the request intent, as the system would do with the screen's
        // result.
        shadowOf(from).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void aTypeAndTextAreNeededThenFeedbackIsSaved() {
        newUser("123456");
        FeedBackActivity screen = feedback();
        RecyclerView types = screen.findViewById(R.id.rv_problem);
        assertEquals("功能异常", text(types.getChildAt(0), R.id.tv_info));
        tap(screen, R.id.tv_btn);
        assertEquals("请选择问题类型", toast());
        // Selecting the second type, position 1, stores question_id 2.
        tap(types.getChildAt(1).findViewById(R.id.iv_evaluation_three));
        tap(screen, R.id.tv_btn);
        assertEquals("请输入详细的问题内容", toast());
        ((EditText) screen.findViewById(R.id.et)).setText("充值后余额没有变化");
        tap(screen, R.id.tv_btn);
        waitFor(screen::isFinishing);
        assertEquals("反馈成功", toast());
        JsonObject saved = lastFeedback();
        assertEquals(uid(), saved.get("user_id").getAsString());
        assertEquals("2", saved.get("question_id").getAsString());
        assertEquals("充值后余额没有变化", saved.get("lc_content").getAsString());
        assertEquals(0, saved.getAsJsonArray("lc_pics").size());
    }

    @Test
    public void upToThreePicturesArePickedPreviewedDeletedAndSent() throws Exception {
        newUser("123456");
        putPictures(4, 400, 300);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        FeedBackActivity screen = feedback();
        RecyclerView pictures = screen.findViewById(R.id.rv_pic);
        // The first grid cell is the add tile when no picture is picked; the dialog's item at
        // position 1 opens the picker.
        tap(pictures.getChildAt(0));
        find(dialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 1, 1);
        Intent request = nextStarted(screen);
        Activity picker = start(ImageGridActivity.class, request);
        for (int i = 0; i < 4; i++) {
            // Four cells are tapped, but the fourth is refused, with the toast checked next.
            pickCell(picker, i);
        }
        assertEquals("最多选择3张图片", toast());
        tap(find(picker.getWindow().getDecorView(), "完成(3/3)"));
        returnTo(screen, request, picker);
        idleFor(100);
        // Three pictures fill the grid, so no add tile is counted.
        assertEquals(3, pictures.getAdapter().getItemCount());

        tap(pictures.getChildAt(0));
        request = nextStarted(screen);
        Activity preview = start(ImagePreviewDelActivity.class, request);
        tap(find(preview.getWindow().getDecorView(), "删除"));
        preview.onBackPressed();
        returnTo(screen, request, preview);
        idleFor(100);
        assertEquals(3, pictures.getAdapter().getItemCount()); // two pictures and the add tile
        tap(pictures.getChildAt(0).findViewById(R.id.iv_del));
        idleFor(100);
        assertEquals(2, pictures.getAdapter().getItemCount());

        // The first type, position 0, stores question_id 1.
        tap(types(screen).getChildAt(0).findViewById(R.id.iv_evaluation_three));
        ((EditText) screen.findViewById(R.id.et)).setText("截图里的页面打不开");
        tap(screen, R.id.tv_btn);
        waitFor(screen::isFinishing);
        JsonObject saved = lastFeedback();
        assertEquals("1", saved.get("question_id").getAsString());
        assertEquals(1, saved.getAsJsonArray("lc_pics").size());
        // The uploaded picture's URL starts with the server's base URL, with "interface/" replaced
        // by "files/".
        assertTrue(saved.getAsJsonArray("lc_pics").get(0).getAsString().startsWith(server.baseUrl().replace("interface/", "files/")));
    }

    private static RecyclerView types(Activity screen) {
        return screen.findViewById(R.id.rv_problem);
    }
}

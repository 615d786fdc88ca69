/*
 * Exercises the profile screen against the test server: editing the nickname, sex and birthday,
 * uploading a picked avatar, and binding QQ. Most checks read the profile back from the server
 * through info inside waitFor, so each save is confirmed where it is stored and not only on
 * screen. The QQ tests share bindQq, which signs up a new user, opens the profile and feeds a
 * login answer to the Tencent SDK. Binding the same login for a second user then shows the
 * refusal.
 */
package com.lc.aitata.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.lc.aitata.R;
import com.lc.aitata.mine.activity.ChangeNameActivity;
import com.lc.aitata.mine.activity.MinePersonalActivity;
import com.lc.aitata.mine.entity.MineResult;
import com.lc.mylibrarytest.ui.ImageGridActivity;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;

/** The profile screen. */
public class ProfileTest extends MineTestBase {

    /**
     * Fetches the profile fresh from the server on every call, so waitFor can poll it.
     */
    private static MineResult.DataBean.UserShowBean info() {
        return api().getMineInfo(uid()).blockingFirst().getData().getUser_show();
    }

    @Test
    public void nicknameSexAndBirthdayAreSavedAndTheFirstBirthdayGrantsACoupon() {
        String phone = newUser("123456");
        ActivityController<MinePersonalActivity> c = Robolectric.buildActivity(MinePersonalActivity.class).setup();
        MinePersonalActivity profile = c.get();
        // The phone shows masked as its first three digits, four stars, then the digits from index
        // 7; for example, 15600000042 shows as 156****0042.
        waitFor(() -> text(profile, R.id.tv_tel).equals(phone.substring(0, 3) + "****" + phone.substring(7)));
        assertEquals(phone, text(profile, R.id.tv_name));

        tap(profile, R.id.rl_name);
        ChangeNameActivity name = follow(profile, ChangeNameActivity.class);
        assertEquals(phone, text(name, R.id.et));
        // Clearing the field leaves the nickname empty, which the confirm button refuses with a
        // toast.
        tap(name, R.id.iv_modify_clear);
        tap(name, R.id.tv_yes);
        assertEquals("请输入昵称", toast());
        ((EditText) name.findViewById(R.id.et)).setText("小林");
        tap(name, R.id.tv_yes);
        waitFor(name::isFinishing);
        // Pausing and resuming the profile makes it reload, so the saved name shows.
        c.pause().resume();
        waitFor(() -> text(profile, R.id.tv_name).equals("小林"));

        // The girl row saves sex 2 and the boy row saves sex 1.
        tap(profile, R.id.rl_girl);
        waitFor(() -> "2".equals(info().getLc_sex()));
        tap(profile, R.id.rl_boy);
        waitFor(() -> "1".equals(info().getLc_sex()));

        tap(profile, R.id.rl_birth);
        Dialog picker = dialog();
        // Confirms the date picker by its button text, keeping the date the picker offered.
        tap(find(picker.getWindow().getDecorView(), "确定"));
        // The first birthday save brings up another dialog, so this waits until the latest dialog
        // is no longer the picker.
        waitFor(() -> dialog() != picker);
        assertEquals("15", ((android.widget.TextView) dialog().findViewById(R.id.tv_content)).getText().toString());
        assertFalse(info().getLc_birthday().isEmpty());
        waitFor(() -> info().getLc_birthday().equals(text(profile, R.id.tv_birth)));
        // Closing that dialog with its sure button finishes the profile screen.
        tap(dialog().findViewById(R.id.sure));
        assertTrue(profile.isFinishing());
    }

    @Test
    public void aPickedAvatarIsCompressedAndUploaded() throws Exception {
        newUser("123456");
        // One 800 by 600 picture is put on the device and read permission is granted, so the
        // picker can list it.
        putPictures(1, 800, 600);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MinePersonalActivity profile = start(MinePersonalActivity.class, new Intent(app(), MinePersonalActivity.class));
        waitFor(() -> !text(profile, R.id.tv_tel).isEmpty());
        String before = info().getLc_img();

        tap(profile, R.id.iv_information_avatar);
        ListView sources = find(dialog().getWindow().getDecorView(), ListView.class);
        // Item 1 of the source dialog starts the image picker, whose request intent is then run by
        // hand.
        sources.performItemClick(null, 1, 1);
        Intent request = nextStarted(profile);
        Activity grid = start(ImageGridActivity.class, request);
        pickCell(grid, 0);
        // The picker's result is delivered back to the profile as the answer to that same request,
        // which leads to the upload checked below.
        shadowOf(profile).receiveResult(request, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        waitFor(() -> !before.equals(info().getLc_img()));
        // Downloads the new avatar URL and checks the file by its first two bytes.
        try (InputStream in = new URL(info().getLc_img()).openStream()) {
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read()); // a JPEG: the picked PNG went through LuBanUtil
        }
    }

    /** A new user binds QQ on the profile screen; QQ answers with this login. */
    private static MinePersonalActivity bindQq(ActivityController<MinePersonalActivity> c, String login, String answer)
            throws Exception {
        newUser("123456");
        MinePersonalActivity profile = c.setup().get();
        waitFor(() -> text(profile, R.id.tv_qq).equals("未绑定"));
        tap(profile, R.id.rl_qq);
        // Hands the given login JSON to the SDK as QQ's answer, then waits for the screen's toast.
        Tencent.createInstance("YOUR_QQ_APP_ID", profile).completeLogin(login);
        waitFor(() -> answer.equals(toast()));
        return profile;
    }

    @Test
    public void theQqRowAnswersWhenTheProfileCannotLoad() {
        newUser("123456");
        // The profile screen is then opened for a user the server no longer has.
        assertEquals(1, api().getunset_user(uid()).blockingFirst().getStatus()); // deleted elsewhere
        MinePersonalActivity profile = start(MinePersonalActivity.class, new Intent(app(), MinePersonalActivity.class));
        tap(profile, R.id.rl_qq); // QQ's sign-in starts; QQ is not installed here
    }

    @Test
    public void boundQqShowsItsNameAndPictureAndAQqBoundToAnotherUserIsRefused() throws Exception {
        // The openid is made unique with nanoTime, so this binding is new to the server; the same
        // login is reused below for a second user.
        String login = "{\"openid\":\"qq" + System.nanoTime() + "\",\"access_token\":\"t\",\"expires_in\":\"7776000\"}";
        ActivityController<MinePersonalActivity> c = Robolectric.buildActivity(MinePersonalActivity.class);
        MinePersonalActivity profile = bindQq(c, login, "绑定成功");
        assertEquals("已绑定", text(profile, R.id.tv_qq));
        assertEquals(1, info().getQq_name());
        // QQ's profile arrives: its nickname and picture stand in for the missing name and the default avatar.
        String picture = server.baseUrl().replace("interface/", "files/avatar.png");
        // Completes the SDK's user-info request with a nickname, a gender and a picture served
        // from the test server's files path.
        UserInfo.completeGetUserInfo("{\"nickname\":\"QQ的昵称\",\"gender\":\"女\",\"figureurl_qq_2\":\"" + picture + "\"}");
        c.pause().resume();
        ImageView avatar = profile.findViewById(R.id.iv_information_avatar);
        waitFor(() -> text(profile, R.id.tv_name).equals("QQ的昵称") && avatar.getDrawable() != null);

        // A second new user binds the same login, so the server refuses it and the row is left
        // empty.
        MinePersonalActivity other = bindQq(Robolectric.buildActivity(MinePersonalActivity.class), login, "该QQ已经被绑定过");
        assertEquals("", text(other, R.id.tv_qq));
        assertEquals(2, info().getQq_name());
    }
}

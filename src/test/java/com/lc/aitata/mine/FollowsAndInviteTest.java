/*
 * Drives the followed-counsellors list and the invite screen through Robolectric, against the test
 * server behind the app's API. The first test follows a counsellor through the API. It then checks
 * the list row, the profile and chat intents that the row's two taps start, and the chat contact
 * the app saves locally. The second test opens the invite screen from the Mine tab while signed
 * out, waits for both images, and then tries each entry of the share sheet.
 */
package com.lc.aitata.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.lc.aitata.R;
import com.lc.aitata.ask.activity.MasterInfoActivity;
import com.lc.aitata.common.activity.DispatchActivity;
import com.lc.aitata.huanxintrue.ChatActivity;
import com.lc.aitata.huanxintrue.LitePalBean;
import com.lc.aitata.mine.activity.MineCollectActivity;
import com.lc.aitata.mine.activity.MineFriendActivity;
import com.lc.aitata.utils.SharedPrefsUtil;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.android.controller.ActivityController;

/** Followed counsellors and inviting friends. */
public class FollowsAndInviteTest extends MineTestBase {

    @Test
    public void followedCounsellorsAreListedAndOpenTheProfileOrTheChat() {
        newUser("123456");
        MineCollectActivity none = start(MineCollectActivity.class, new Intent(app(), MineCollectActivity.class));
        // A fresh user follows nobody, so the empty-state view is what shows.
        waitFor(() -> none.findViewById(R.id.rl_no).isShown());

        api().getFollow(uid(), "1").blockingFirst(); // as the counsellor's profile follows
        // A new activity is started rather than the first one reused, so its list is loaded after
        // the follow exists on the server.
        MineCollectActivity follows = start(MineCollectActivity.class, new Intent(app(), MineCollectActivity.class));
        RecyclerView list = follows.findViewById(R.id.rv);
        waitFor(() -> list.getChildCount() == 1);
        assertFalse(follows.findViewById(R.id.rl_no).isShown());
        View row = list.getChildAt(0);
        assertEquals("林静", text(row, R.id.tv_name));
        assertEquals("在线", text(row, R.id.tv_type));

        // The avatar opens the counsellor's profile with the counsellor's id as its id extra,
        // while the button beside it starts a chat whose user id is that id prefixed with
        // counselor_ and whose masterType is 1.
        tap(row.findViewById(R.id.iv_user));
        Intent profile = nextStarted(follows);
        assertEquals(MasterInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("1", profile.getStringExtra("id"));
        tap(row.findViewById(R.id.tv_now));
        Intent chat = nextStarted(follows);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("counselor_1", chat.getStringExtra("userId"));
        assertEquals("1", chat.getStringExtra("masterType"));
        // Starting the chat also stores the counsellor's display name in LitePal under the chat
        // user id, so the name shown in the row can be read back from there.
        assertEquals("林静", DataSupport.where("uid = ?", "counselor_1").find(LitePalBean.class).get(0).getName());
    }

    @Test
    public void inviteShowsThePictureAndQrCodeAndSharesAsTheTabsDo() {
        // Signed out on purpose: unlike most Mine entries, the invite entry opens its own screen
        // without a user.
        SharedPrefsUtil.putUserInfo(null);
        ActivityController<DispatchActivity> main = startMain();
        tap(mineTab(main.get()).findViewById(R.id.rl_friend));
        MineFriendActivity invite = follow(main.get(), MineFriendActivity.class);
        ImageView picture = invite.findViewById(R.id.rl_main);
        ImageView qr = invite.findViewById(R.id.iv_share);
        waitFor(() -> picture.getDrawable() != null && qr.getDrawable() != null);
        // The share picture is also kept in preferences under sharePic, and the sheet is only
        // tried once that value is set.
        waitFor(() -> !SharedPrefsUtil.getValue("sharePic", "").isEmpty());

        tap(invite, R.id.tv_btn);
        // The share button shows a PopupWindow, taken here as the latest one Robolectric saw.
        PopupWindow sheet = shadowOf(app()).getLatestPopupWindow();
        tap(sheet.getContentView().findViewById(R.id.ll_qq));
        assertEquals("分享失败", toast());
        // A failed QQ share leaves the sheet open, whereas the WeChat entry closes it before
        // showing its toast.
        assertTrue(sheet.isShowing());
        tap(sheet.getContentView().findViewById(R.id.ll_wx));
        waitFor(() -> "您未安装微信客户端".equals(toast()));
        assertFalse(sheet.isShowing());
        // This test built the main screen itself, so it tears it down here.
        main.pause().stop().destroy();
    }
}

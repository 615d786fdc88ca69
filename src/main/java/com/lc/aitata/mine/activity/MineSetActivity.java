/*
 * Shows the settings screen: push switch, web pages, feedback, system permission settings, app
 * version, logout and account removal. initContentChildView wires every row to onAntiShakeClick
 * and draws the push icon from the "ifPush" extra. The push row flips the switch at once and asks
 * the presenter to save it; onGetSuccess and onGetFail flip it back when the change is not
 * accepted. Logout and account removal also go through the presenter. Their callbacks clear the
 * stored user data, post the "close" and BlacklistEvent("1") events, and log out of Tencent and
 * the Easemob client.
 */
package com.lc.aitata.mine.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.lc.aitata.R;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.base.BlacklistEvent;
import com.lc.aitata.base.Constant;
import com.lc.aitata.base.DefaultEvent;
import com.lc.aitata.common.activity.DispatchActivity;
import com.lc.aitata.common.activity.LoginActivity;
import com.lc.aitata.common.activity.WebActivity;
import com.lc.aitata.mine.contract.MineSetContract;
import com.lc.aitata.mine.entity.MineChangeResult;
import com.lc.aitata.mine.entity.MineChangeResults;
import com.lc.aitata.mine.present.MineSetPresent;
import com.lc.aitata.new_rsh.uiDialog.DialogUtils;
import com.lc.aitata.utils.EaseCallUtil;
import com.lc.aitata.utils.LogUtil;
import com.lc.aitata.utils.SharedPrefsUtil;
import com.lc.aitata.utils.StatusBarUtil;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;

public class MineSetActivity extends BaseActivity<MineSetPresent> implements MineSetContract.View {

    private Tencent mTencent;
    private ImageView ivPush;
    /**
     * Push switch state taken from the "ifPush" extra. "1" shows icon_set_green and any other
     * value shows icon_push_no; it flips on each tap of rl_mes and flips back when the change
     * fails.
     */
    private String ifPush;
    /**
     * Numeric value sent to getPush: it becomes 1 when ifPush becomes "1" and 2 when ifPush
     * becomes "2".
     */
    private int intPush;
    @Override
    protected void initContentChildView() {

        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite,true);
        ifPush = getIntent().getStringExtra("ifPush");

        RelativeLayout rlMes = (RelativeLayout) findViewById(R.id.rl_mes);
        ivPush = (ImageView) findViewById(R.id.iv_push);

        FrameLayout flTitleBack = (FrameLayout) findViewById(R.id.fl_title_back);
        RelativeLayout rlPingtai = (RelativeLayout) findViewById(R.id.rl_pingtai);
        RelativeLayout rlUs = (RelativeLayout) findViewById(R.id.rl_us);
        LinearLayout tv_off = (LinearLayout) findViewById(R.id.tv_off);
        RelativeLayout rlFeedPeople = (RelativeLayout) findViewById(R.id.rl_feed_people);

        RelativeLayout rlFeedMimi = (RelativeLayout) findViewById(R.id.rl_feed_mimi);
        RelativeLayout rl_quanxian=findViewById(R.id.rl_quanxian);

        rlFeedPeople.setOnClickListener(this);
        rlFeedMimi.setOnClickListener(this);
        tv_off.setOnClickListener(this);
        RelativeLayout rlFeedBack = (RelativeLayout) findViewById(R.id.rl_feed_back);
        flTitleBack.setOnClickListener(this);
        rl_quanxian.setOnClickListener(this);
        rlPingtai.setOnClickListener(this);
        rlFeedBack.setOnClickListener(this);
        rlUs.setOnClickListener(this);
        rlMes.setOnClickListener(this);

        RelativeLayout rl_zhuxiao= (RelativeLayout) findViewById(R.id.rl_zhuxiao);
        rl_zhuxiao.setOnClickListener(this);
        // Only the exact string "1" counts as on; every other value draws the off icon.
        if (ifPush.equals("1")) {
            ivPush.setImageResource(R.drawable.icon_set_green);
        } else {
            ivPush.setImageResource(R.drawable.icon_push_no);
        }
        // The logout row is shown only while a user is stored, so logged-out users never see it.
        if (SharedPrefsUtil.getUserInfo() != null) {
            tv_off.setVisibility(View.VISIBLE);
        } else {
            tv_off.setVisibility(View.GONE);
        }
        // Kept in a field so both logout callbacks can call mTencent.logout on the same instance.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());

        setVersion();

    }

    /**
     * Shows versionName from the PackageManager entry for this app's own package. If
     * NameNotFoundException is thrown, version_tv keeps its layout text.
     */
    private void setVersion() {
        TextView version_tv = (TextView) findViewById(R.id.version_tv);
        try {
            String pName = MineSetActivity.this.getPackageName();
            PackageInfo pInfo = null;
            pInfo = this.getPackageManager().getPackageInfo(pName,
                    0);
            String versionName = pInfo.versionName;
            version_tv.setText(versionName+"");
        } catch (PackageManager.NameNotFoundException e2) {

        }

    }

    @Override
    protected void createPresenter() {
        mPresenter = new MineSetPresent(this);
    }

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_mine_set;
    }

    /**
     * Routes every row registered in initContentChildView by view id. Rows not listed fall to
     * default and do nothing.
     */
    @Override
    protected void onAntiShakeClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_quanxian:
                notifyStart();

                break;
            case R.id.fl_title_back:
                finish();
                break;
            case R.id.rl_mes:
                // Logged-out taps do nothing. Otherwise the icon flips before the request is sent.
                // Example: ifPush "1" becomes "2" with intPush 2 and the off icon, then
                // getPush(userId, 2) is called; a rejection later restores "1".
                if(SharedPrefsUtil.getUserInfo()!=null) {
                    if (ifPush.equals("1")) {
                        intPush = 2;
                        ifPush = "2";
                        ivPush.setImageResource(R.drawable.icon_push_no);
                    } else {
                        intPush = 1;
                        ifPush = "1";
                        ivPush.setImageResource(R.drawable.icon_set_green);
                    }
                    mPresenter.getPush(SharedPrefsUtil.getUserInfo().getData().getUser_id(),intPush);
                }
                break;
            case R.id.rl_us:
                // The "about", platform, privacy and user pages all open WebActivity and differ
                // only in the "type" string passed.
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("type", "us");
                startActivity(intent);
                break;
            case R.id.rl_feed_back:
                if (SharedPrefsUtil.getUserInfo() != null) {
                    jump2Target(this, FeedBackActivity.class);
                } else {
                    jump2Target(this, LoginActivity.class);
                }
                break;
            case R.id.rl_pingtai:
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("type", "pingtai");
                startActivity(intent);
                break;
            case R.id.rl_feed_mimi:
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("type", "yinsi");
                startActivity(intent);
                break;
            case R.id.rl_zhuxiao:
                // Without a logged-in user there is no account to remove: log in first.
                if (SharedPrefsUtil.getUserInfo() == null) {
                    jump2Target(this, LoginActivity.class);
                    break;
                }
                // Account removal asks for confirmation first. The request is sent from onSure
                // whatever isCancel holds, and force does nothing.
                DialogUtils.showDialogZhuziao(MineSetActivity.this, new DialogUtils.OnSureClickListener() {
                    @Override
                    public void onSure(Dialog dialog, boolean isCancel) {
                        mPresenter.getunset_user(SharedPrefsUtil.getUserInfo().getData().getUser_id());

                    }

                    @Override
                    public void force(Dialog dialog) {

                    }
                });


                break;
            case R.id.rl_feed_people:
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("type", "yonghu");
                startActivity(intent);
                break;
                case R.id.tv_off:
                    // 退出登录，解绑推送
                    LogUtil.e("退出登录= ", SharedPrefsUtil.getValue(Constant.SP_PUSH_ID,""));
                    // The stored push id is read with "" as default and passed to getPushOut. The
                    // session itself is cleared in onPutSuccess_new.
                    mPresenter.getPushOut(SharedPrefsUtil.getValue(Constant.SP_PUSH_ID,""));
                    break;

            default:
                break;
        }
    }


    /**
     * Opens the system app-details page for this package, built from a "package:" URI. Permissions
     * are managed there, outside the app.
     */
    private void notifyStart() {
        // 进入设置系统应用权限界面
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
        return;

    }
    /**
     * A successful result changes nothing, because the tap already set the new state. An
     * unsuccessful one flips ifPush, intPush and the icon back and saves the restored value under
     * the "ifPush" preference.
     */
    @Override
    public void onGetSuccess(MineChangeResult result) {
        if(result.isSuccess()){
        }else{
            if (ifPush.equals("1")) {
                intPush = 2;
                ifPush = "2";
                SharedPrefsUtil.putValue("ifPush", "2");
                ivPush.setImageResource(R.drawable.icon_push_no);
            } else {
                intPush = 1;
                ifPush = "1";
                SharedPrefsUtil.putValue("ifPush", "1");
                ivPush.setImageResource(R.drawable.icon_set_green);
            }
        }
    }

    @Override
    public void onPutSuccess(MineChangeResult result) {

    }

    /**
     * Same rollback as an unsuccessful onGetSuccess. A failed request restores the previous switch
     * state and writes it to the "ifPush" preference.
     */
    @Override
    public void onGetFail(String failMsg) {
        if (ifPush.equals("1")) {
            intPush = 2;
            ifPush = "2";
            SharedPrefsUtil.putValue("ifPush", "2");
            ivPush.setImageResource(R.drawable.icon_push_no);
        } else {
            intPush = 1;
            ifPush = "1";
            SharedPrefsUtil.putValue("ifPush", "1");
            ivPush.setImageResource(R.drawable.icon_set_green);
        }
    }

    /**
     * Clears the local session: posts "close", drops the stored user, blanks the cached QQ and
     * WeChat names and pictures and "reply", and resets "msgCount" to "0". It then posts
     * BlacklistEvent("1"), logs out of Tencent and Easemob, and closes this screen.
     */
    @Override
    public void onPutSuccess_new(MineChangeResults mineChangeResult) {
        EventBus.getDefault().post(DefaultEvent.getInstance("close"));
        SharedPrefsUtil.putUserInfo(null);
        SharedPrefsUtil.putValue("qqPic", "");
        SharedPrefsUtil.putValue("reply", "");
        SharedPrefsUtil.putValue("wxPic", "");
        SharedPrefsUtil.putValue("qqName", "");
        SharedPrefsUtil.putValue("wxName", "");
        SharedPrefsUtil.putValue("msgCount", "0");
        EventBus.getDefault().post(new BlacklistEvent("1"));
        if (mTencent != null) {
            mTencent.logout(this);
        }
        //退出登录环信
        EaseCallUtil.getInstance().logout(() -> EMClient.getInstance().logout(true));
        finish();
    }

    @Override
    public void onPetunset_user(MineChangeResult mineChangeResults) {

        // Only status 1 clears the session; any other status leaves the user logged in and the
        // screen open.
        if ( mineChangeResults.getStatus()==1){

            EventBus.getDefault().post(DefaultEvent.getInstance("close"));
            SharedPrefsUtil.putUserInfo(null);
            SharedPrefsUtil.putValue("qqPic", "");
            SharedPrefsUtil.putValue("reply", "");
            SharedPrefsUtil.putValue("wxPic", "");
            SharedPrefsUtil.putValue("qqName", "");
            SharedPrefsUtil.putValue("wxName", "");
            SharedPrefsUtil.putValue("msgCount", "0");
            EventBus.getDefault().post(new BlacklistEvent("1"));
            if (mTencent != null) {
                mTencent.logout(this);
            }
            //退出登录环信
            EaseCallUtil.getInstance().logout(() -> EMClient.getInstance().logout(true));

            // Unlike plain logout, removal also opens LoginActivity and finishes the activity held
            // in DispatchActivity.activity before closing this screen.
            startActivity(new Intent(this, LoginActivity.class));
            DispatchActivity.activity.finish();
            finish();
        }
    }
}

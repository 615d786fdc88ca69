/*
 * Main screen: a four-tab bottom bar bound to a ViewPager of home, consult, message and mine
 * fragments. On start, when a stored user exists, it asks the presenter for system and order
 * unread counts and logs in to the Hyphenate IM server if the client is not connected. It also
 * registers for EventBus DefaultEvents and for IM disconnects, which can lead to a forced logout.
 * The badge on tab 2 is the sum of the IM, system and order unread counts; each presenter callback
 * stores its own part in SharedPreferences so the other callback can add it. onDestroy removes
 * both registrations.
 */
package com.lc.aitata.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EMLog;
import com.lc.aitata.R;
import com.lc.aitata.ask.AskFragment;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.base.BaseApplication;
import com.lc.aitata.base.Constant;
import com.lc.aitata.base.DefaultEvent;
import com.lc.aitata.common.contract.DispatchContract;
import com.lc.aitata.common.entity.LoginResult;
import com.lc.aitata.common.entity.ShareResult;
import com.lc.aitata.common.presenter.DispatchPresent;
import com.lc.aitata.message.MessageFragment;
import com.lc.aitata.message.entity.MessageResult;
import com.lc.aitata.mine.MineFragment;
import com.lc.aitata.mine.entity.GetOrderResult;
import com.lc.aitata.mine.entity.MineChangeResult;
import com.lc.aitata.new_rsh.home.HomeFragment_new;
import com.lc.aitata.new_rsh.uiDialog.ChooseDialogs;
import com.lc.aitata.new_rsh.uiDialog.DialogUtils;
import com.lc.aitata.utils.MyViewPagerAdapters;
import com.lc.aitata.utils.SharedPrefsUtil;
import com.lc.aitata.utils.StatusBarUtil;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面
 */
public class DispatchActivity extends BaseActivity<DispatchPresent> implements DispatchContract.View {

    /**
     * getFragments appends to this list and returns it, so the adapter and the field share one
     * list; each extra call would add four more fragments.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /*底部提示*/
    private  NavigationController navigationController;
    /**
     * 控制按钮切换
     */
    PageNavigationView tab;

    //记录进入源
    private String type;

    /*分享*/
    private Tencent mTencent;
    /*账号在其他设备登陆的监听机制*/
    private EMConnectionListener mConnectionListener;

    private ChooseDialogs chooseDialog;

    /**
     * Static reference to the current instance, set in initContentChildView and reachable from any
     * class.
     */
    public static Activity activity;

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_main;
    }


    public static  int  heightPixels;
    public static  int  widthPixels;

    @Override
    protected void initContentChildView() {
        activity = this;
        initViewData();
    }

    /**
     * 获取数据
     */
    private void initViewData() {
        tagRootActivity();
        checkTalkServer();
        Log.d("maaa", "-----------------------");
        if (SharedPrefsUtil.getUserInfo()!=null){
            mPresenter.getSysInfo(""+SharedPrefsUtil.getUserInfo().getData().getUser_id());
            mPresenter.getOrderInfo(""+SharedPrefsUtil.getUserInfo().getData().getUser_id(),1);
            String uuid_password="";
            LoginResult loginResult = new LoginResult();
            loginResult.setData(SharedPrefsUtil.getUserInfo().getData());
            String uuid=SharedPrefsUtil.getUserInfo().getData().getUuid();
            uuid_password = SharedPrefsUtil.getUserInfo().getData().getUuid_password();
            // The password passed to login is the value stored under key "123", replacing the one
            // read from the user info just above.
            uuid_password = SharedPrefsUtil.getValue("123","");
            Log.d("maaa", "" + SharedPrefsUtil.getUserInfo().getData().getUuid());
            //环信IM 登陆操作
            Log.d("登录=", "" + EMClient.getInstance().isConnected() );
            // Logs in only when the IM client is not connected, so re-entering this screen while
            // connected does not start a second login.
            if (!EMClient.getInstance().isConnected()){
                login(uuid,uuid_password);
            }
        }

        //初始化 eventbus
        EventBus.getDefault().register(this);
        //修改状态栏着色
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite,true);
        fragments = getFragments();
        tab = findViewById(R.id.tab);

        // The tab order fixes the indexes used elsewhere: 0 home, 1 consult, 2 messages (the badge
        // index), 3 mine.
        navigationController = tab.custom()
                .addItem(newItem(R.mipmap.new_shouye_icon_false, R.mipmap.new_shouye_icon_true, "首页"))
                .addItem(newItem(R.mipmap.new_jieda_icon_false, R.mipmap.new_jieda_icon_true, "咨询"))
                .addItem(newItem(R.mipmap.new_xiaoxi_icon_false, R.mipmap.new_xiaoxi_icon_true, "消息"))
                .addItem(newItem(R.mipmap.new_my_icon_fakse, R.mipmap.new_my_icon_true, "我的"))
                .build();



        //ViewPager -> FragmentPagerAdapter -> PageNavigationView
        ViewPager viewPager = findViewById(R.id.viewPager);
        MyViewPagerAdapters  myViewPager = new MyViewPagerAdapters(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(myViewPager);
        navigationController.setupWithViewPager(viewPager);
        // A limit of 4 keeps the other three pages alive, so switching tabs does not recreate a
        // fragment.
        viewPager.setOffscreenPageLimit(4);
        type = getIntent().getStringExtra("type");

        //设置账号重复登录的监听
        mConnectionListener = new EMConnectionListener() {
            @Override
            public void onConnected() {
                Log.d("DispatchActivity111", "1");
            }

            @Override
            public void onDisconnected(final int error) {
                // Disconnect callbacks may arrive off the main thread, so the dialog is shown
                // through runOnUiThread.
                runOnUiThread(() -> {
                    EMLog.d("global listener", "onDisconnect" + error);
                    // 206：账号在其他设备登录；207：账号异常
                    if (error == 206) {
                        Dialog("账号在其他设备登录");
                    } else if (error == 207) {
                        Dialog("账号异常，请重新登录");
                    }
                });
            }
        };
        EMClient.getInstance().addConnectionListener(mConnectionListener);
        // Created here so logoutByOther can end the QQ session.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    protected void onAntiShakeClick(View v) {

    }

    private void Dialog(String msg ){
        // Each call builds a new dialog and replaces the field; confirming runs logoutByOther.
        chooseDialog = new ChooseDialogs(this,"提示",msg,"确认");
        chooseDialog.setListener(new ChooseDialogs.SelectorListener() {
            @Override
            public void selected() {
                logoutByOther();
            }
        });
        chooseDialog.show();
    }

    public List<Fragment> getFragments() {
        fragments.add(new HomeFragment_new());
        fragments.add(new AskFragment());
        fragments.add(new MessageFragment());
        fragments.add(new MineFragment());
        return fragments;
    }

    /**
     * 底部菜单初始化
     */
    private BaseTabItem newItem(int iconAfter, int iconBefore, String itemLabel) {
        // Callers pass the unselected (_false) icon first and the selected (_true) icon second;
        // unchecked text uses main_line and checked text uses colorPrimary.
        NormalItemView normalItemView = new NormalItemView(this);
        normalItemView.initialize(iconAfter, iconBefore, itemLabel);
        normalItemView.setTextDefaultColor(this.getResources().getColor(R.color.main_line));
        normalItemView.setTextCheckedColor(this.getResources().getColor(R.color.colorPrimary));
        return normalItemView;
    }
    /************************************************************************************************************************环信IM 绑定操作**********************************************************************************************************************/

    private void login(String confName,String confPass) {
        // On success the groups and conversations are loaded into memory before the call module is
        // initialised. On error the call module is still initialised, then LoginActivity opens
        // with type "1", the same extra that logoutByOther uses.
        EMClient.getInstance().login(confName, confPass, new EMCallBack() {
            @Override
            public void onSuccess() {
                //加载所有会话到内存
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                Log.d("main", "登录聊天服务器成功！");
                //初始化语音视频
                BaseApplication.getInstance().easeCallInit();
            }

            @Override
            public void onError(int code, String message) {
                //登录错误的情况 先初始化语音视频
                BaseApplication.getInstance().easeCallInit();

                //登录失败返回登录界面重新登陆
                Intent intent = new Intent(DispatchActivity.this, LoginActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                Log.d("main", "code:" + code);
                Log.d("main", message);
                Log.d("main", "登录聊天服务器失败！");
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }



    /** 退出*/
    private void logoutByOther() {
        //注销
        SharedPrefsUtil.putUserInfo(null);
        // Clears the cached reply and the QQ/WeChat profile values and resets msgCount to "0", so
        // a later badge sum does not carry the old system count.
        SharedPrefsUtil.putValue("reply","");
        SharedPrefsUtil.putValue("qqPic","");
        SharedPrefsUtil.putValue("wxPic","");
        SharedPrefsUtil.putValue("qqName","");
        SharedPrefsUtil.putValue("wxName","");
        SharedPrefsUtil.putValue("msgCount","0");
        if ( null != mTencent ) {
            mTencent.logout(this);
        }

        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("type", "1");
        startActivity(intent);

    }


    /**
     * 之前登录过聊天服务器时加载会话和群组
     */
    private void checkTalkServer() {
        // Loads cached conversations and groups when a previous login exists, so the lists have
        // data before the new login finishes.
        boolean logged = EMClient.getInstance().isLoggedInBefore();
        if (logged) {
            EMClient.getInstance().chatManager().loadAllConversations();
            EMClient.getInstance().groupManager().loadAllGroups();
        }
    }


    @Override
    protected void createPresenter() {
        // mPresenter, used throughout initViewData and onResume, is created here.
        mPresenter = new DispatchPresent(this);
    }


    @Override
    public void onShareSuccess(ShareResult result) {
        // Caches the four share fields in SharedPreferences under shareTitle, shareInfo, shareUrl
        // and sharePic.
        SharedPrefsUtil.putValue("shareTitle", result.getData().getLc_title());
        SharedPrefsUtil.putValue("shareInfo", result.getData().getLc_content());
        SharedPrefsUtil.putValue("shareUrl", result.getData().getLc_url());
        SharedPrefsUtil.putValue("sharePic", result.getData().getLc_pic());
    }
    @Override
    public void onGetSuccess(MessageResult result) {
        int msgCont = 0;
        int count = EMClient.getInstance().chatManager().getUnreadMessageCount();
        int msgCount = Integer.parseInt(SharedPrefsUtil.getValue("orderCount", "0"));

        // Saved before summing so that onGetOrderSuccess can add this system count.
        SharedPrefsUtil.putValue("msgCount",result.getData().getUn_read()+"");
        // Example: 3 IM unread, un_read 2 from this result and a stored orderCount of "4" give a
        // badge of 9; parseInt throws if orderCount holds non-numeric text.
        msgCont = count+result.getData().getUn_read()+msgCount;
        //大于0显示-否则隐藏
        if(msgCont==0){
            navigationController.setMessageNumber(2, 0);
        }else{
            navigationController.setMessageNumber(2, msgCont);
        }
        // The combined total is persisted as msgAllCount.
        SharedPrefsUtil.putValue("msgAllCount",msgCont+"");


    }

    @Override
    public void onGetOrderSuccess(MessageResult result) {
        int msgCont = 0;
        int count = EMClient.getInstance().chatManager().getUnreadMessageCount();
        int msgCount = Integer.parseInt(SharedPrefsUtil.getValue("msgCount", "0"));

        // Mirror of onGetSuccess: this callback stores the order count and reads the system count.
        // For example, 0 IM unread, a stored msgCount of "2" and un_read 1 give 3.
        SharedPrefsUtil.putValue("orderCount",result.getData().getUn_read()+"");
        msgCont = count+msgCount + result.getData().getUn_read();
        //大于0显示-否则隐藏
        if(msgCont==0){
            navigationController.setMessageNumber(2, 0);
        }else{
            navigationController.setMessageNumber(2, msgCont);
        }

        SharedPrefsUtil.putValue("msgAllCount",msgCont+"");
    }

    /**操作服务*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noCall(DefaultEvent event) {
        // Dispatches on the message text: "intent" selects tab 1 and "close" hides the badge; a
        // DefaultEvent whose message is null throws here.
        if (event.getMsg().equals("intent")) {
            //跳转页面
            navigationController.setSelect(1);
        } else if (event.getMsg().equals("emMsgNum")) {
            // These branches read the stored user id, so they expect a logged-in user; they
            // refresh the system or order count, whose callback then updates the badge.
            mPresenter.getSysInfo(""+SharedPrefsUtil.getUserInfo().getData().getUser_id());

        }else if (event.getMsg().equals("emOrderNum")) {
            mPresenter.getOrderInfo(""+SharedPrefsUtil.getUserInfo().getData().getUser_id(),1);

        }else if (event.getMsg().equals("close")) {
            //隐藏消息数
           navigationController.setMessageNumber(2, 0);
        }else if (event.getMsg().equals("sum")) {
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Share details are requested on every resume, and onShareSuccess caches them.
        mPresenter.onGetShare();

        //获取消息数
        if (SharedPrefsUtil.getUserInfo()!=null){
            // Reports the stored push registration id with message push type "1" for the current
            // user; the result callback does nothing.
            mPresenter.onTakePush(""+SharedPrefsUtil.getValue(Constant.SP_PUSH_ID,""), Constant.PUSH_TYPE_MSG,SharedPrefsUtil.getUserInfo().getData().getUser_id());

            // Shows only the IM unread count until the presenter callbacks replace it with the
            // combined total.
            int count = EMClient.getInstance().chatManager().getUnreadMessageCount();
            //大于0显示-否则隐藏
            if(count==0){
                navigationController.setMessageNumber(2, 0);
            }else{
                navigationController.setMessageNumber(2, count);
            }
        }

        // isFirst defaults to true, so the welcome dialog appears on each resume until its
        // callback stores false.
        if (SharedPrefsUtil.getValue("isFirst",true)){
            DialogUtils.showDialogWelcome(this, new DialogUtils.Callback() {
                @Override
                public void onBack() {
                    SharedPrefsUtil.putValue("isFirst",false);
                    notifyStart();

                }
            });

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViewData.
        EventBus.getDefault().unregister(this);
        if (mConnectionListener != null) {
            // Removed and nulled so the listener no longer receives events for a destroyed
            // activity.
            EMClient.getInstance().removeConnectionListener(mConnectionListener);
            mConnectionListener = null;
        }
    }


    @Override
    public void onTakeSuccess(MineChangeResult result) {

    }


    @Override
    public void onGetNumSuccess(GetOrderResult result) {

    }

    private void notifyStart(){
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (SharedPrefsUtil.getUserInfo()!=null){
            // Repeats the push registration from onResume after any returned result, whatever the
            // request code.
            mPresenter.onTakePush(""+SharedPrefsUtil.getValue(Constant.SP_PUSH_ID,""), Constant.PUSH_TYPE_MSG,SharedPrefsUtil.getUserInfo().getData().getUser_id());
        }
    }

}

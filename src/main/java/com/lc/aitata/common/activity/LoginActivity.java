/*
 * Runs the login screen. A privacy-policy checkbox gates every login path, and two tabs switch
 * between SMS-code login (mType 2, the default) and password login (mType 1). QQ and WeChat
 * buttons start third-party authorization instead. Clicks go through onAntiShakeClick to
 * LoginPresenter, which answers through the LoginContract.View callbacks here:
 * onCheckFormatSuccess, onCheckNameSuccess, getVerificationSuccess, onLoginSuccess and onIfQqorWx.
 * A server login is followed by a Hyphenate chat login, and credentials are stored and the screen
 * closed only when that succeeds. QQ results come back through onActivityResult into
 * BaseUiListener, while WeChat completion arrives as an EventBus DefaultEvent.
 */
package com.lc.aitata.common.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseIM;
import com.lc.aitata.R;
import com.lc.aitata.base.ActivityStack;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.base.BaseApplication;
import com.lc.aitata.base.Constant;
import com.lc.aitata.base.DefaultEvent;
import com.lc.aitata.common.contract.LoginContract;
import com.lc.aitata.common.entity.GetCodeResult;
import com.lc.aitata.common.entity.LoginResult;
import com.lc.aitata.common.presenter.LoginPresenter;
import com.lc.aitata.huanxintrue.CustomUserProvider;
import com.lc.aitata.utils.DensityUtil;
import com.lc.aitata.utils.LogUtil;
import com.lc.aitata.utils.SharedPrefsUtil;
import com.lc.aitata.utils.StatusBarUtil;
import com.lc.aitata.widget.timer.VerificationTimer;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    /**
     * Set to the most recently created activity in initContentChildView and returned by
     * getInstance(), so other classes can reach the login screen.
     */
    public static LoginActivity INSTANCE;
    private boolean mShowPassword = false;
    private ImageView mStatusIv;
    private TextView mVerificationTv;
    private VerificationTimer mTimer;
    private EditText mUserNameEt;
    private EditText mPasswordEt;
    /**
     * Intent extra "type"; when it is "1", the back arrow opens DispatchActivity before finishing
     * instead of only finishing.
     */
    private String type;
    private boolean isTel = true;
    /**
     * QQ openid filled by BaseUiListener.initOpenidAndToken; stays "" until QQ authorization
     * completes, then goes to the presenter and to LoginBandTelActivity when binding is needed.
     */
    private String openidqq = "";
    private Tencent mTencent;
    private String mNickname;
    private String mUserHeader;
    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press is
     * measured against the epoch.
     */
    private long mExitTime;
    private TextView tvPasTitle;
    private EditText mVerifiedEt;
    private TextView tv_forgot_code;
    /**
     * Code string stored by getVerificationSuccess and sent as the third startLogin argument on
     * the password path; it is null if no code was ever requested.
     */
    private String mVerifiedCode;
    private boolean mVerified = false;
    /**
     * Login mode read on the login click: 2 sends phone plus SMS code, 1 runs the format check and
     * password login; the Li_code_dianji tabs switch it.
     */
    private int mType = 2;
    private TextView tvType;
    private boolean mCode = false;
    private LinearLayout Li_code;
    private LinearLayout Li_pass;
    private View view_01;
    private View view_02;
    private LinearLayout Li_code_dianji_01;
    private LinearLayout Li_code_dianji_02;
    private ImageView Im_select;
    /**
     * Privacy-policy agreement flag toggled by Im_select; QQ, WeChat and the main login button all
     * refuse to proceed while it is false.
     */
    private boolean mIsChecked = false;
    private LinearLayout ll_input_pass, ll_input_verification;
    /**
     * Holds the error text from a failed chat-server login.
     */
    private String Message;
    @Override
    protected int bindContentLayout() {
        return R.layout.activity_login_new;
    }

    @Override
    protected void initContentChildView() {
        // Published first so getInstance() callers see this activity while its views are still
        // being bound.
        INSTANCE = this;
        ActivityStack.getScreenManager().pushActivity(LoginActivity.this);
        BaseApplication.getInstance().getAndroidId();
        // Registration lets onWeChatSuccess receive the DefaultEvent that ends the WeChat flow.
        EventBus.getDefault().register(this);
        StatusBarUtil.setStatusBarColor(this, R.color.color_d9fbff, true);
        Im_select = findViewById(R.id.Im_select);
        Im_select.setOnClickListener(this);
        // Built once with 60000 and 1000; each code request restarts it through sendVerification,
        // it is cut short with onFinish, and onDestroy releases it.
        mTimer = new VerificationTimer(60000, 1000);

        mUserNameEt = (EditText) findViewById(R.id.et_username);
        mPasswordEt = (EditText) findViewById(R.id.et_password);
        type = getIntent().getStringExtra("type");
        ImageView mBackIv = (ImageView) findViewById(R.id.iv_title_backs);
        TextView mProtocolOneTv = (TextView) findViewById(R.id.tv_agreement_one);
        TextView mProtocolTwoTv = (TextView) findViewById(R.id.tv_agreement_two);
        ImageView qq_login = findViewById(R.id.tv_login_qq);
        ImageView wx_login = findViewById(R.id.tv_login_wx);
        LinearLayout mLoginTv = (LinearLayout) findViewById(R.id.tv_login);
        TextView mRegisterTv = (TextView) findViewById(R.id.tv_register);
        TextView mForgotTv = (TextView) findViewById(R.id.tv_forgot_password);
        mVerificationTv = (TextView) findViewById(R.id.tv_verification);
        mVerificationTv.setOnClickListener(this);
        tvPasTitle = findViewById(R.id.tv_pas_title);
        mVerifiedEt = findViewById(R.id.et_verification);
        tvType = findViewById(R.id.tv_type);

        Li_code = findViewById(R.id.Li_code);
        Li_pass = findViewById(R.id.Li_pass);
        view_01 = findViewById(R.id.view_01);
        view_02 = findViewById(R.id.view_02);
        qq_login.setOnClickListener(this);
        mBackIv.setOnClickListener(this);
        mLoginTv.setOnClickListener(this);
        mRegisterTv.setOnClickListener(this);
        mForgotTv.setOnClickListener(this);
        mProtocolOneTv.setOnClickListener(this);
        mProtocolTwoTv.setOnClickListener(this);
        wx_login.setOnClickListener(this);
        tv_forgot_code = findViewById(R.id.tv_forgot_code);
        tv_forgot_code.setOnClickListener(this);
        ll_input_verification = findViewById(R.id.ll_input_verifications);
        ll_input_pass = findViewById(R.id.ll_input_pass);
        Li_code_dianji_01 = findViewById(R.id.Li_code_dianji_01);
        Li_code_dianji_01.setOnClickListener(this);
        Li_code_dianji_02 = findViewById(R.id.Li_code_dianji_02);
        Li_code_dianji_02.setOnClickListener(this);
    }

    @Override
    protected void createPresenter() {
        mPresenter = new LoginPresenter(this);
    }

    /**
     * Routes by view id every click registered in initContentChildView.
     */
    @Override
    protected void onAntiShakeClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_title_backs:
                if ("1".equals(type)) {
                    startActivity(new Intent(this, DispatchActivity.class));
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.tv_agreement_one:
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("type", "yonghu");
                startActivity(intent);
                break;
            case R.id.tv_agreement_two:
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("type", "yinsi");
                startActivity(intent);
                break;

            case R.id.tv_login_qq:
                // QQ, WeChat and the login button share the same rule: without the checkbox
                // ticked, only the privacy toast is shown.
                if (mIsChecked) {
                    loginqq();
                } else {
                    Toast.makeText(getApplicationContext(), "请勾选隐私政策！", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.tv_login_wx:
                if (mIsChecked) {
                    loginwx();
                } else {
                    Toast.makeText(getApplicationContext(), "请勾选隐私政策！", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.tv_register:
                jump2Target(this, RegisterActivity.class);
                break;
            case R.id.tv_forgot_password:
                jump2Target(this, ForgotActivity.class);
                break;

            case R.id.tv_verification:
                if (mUserNameEt.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    // Remembers the number the code was requested for; the SMS login compares the
                    // field against it, so editing the number after requesting forces a new
                    // request.
                    phone = mUserNameEt.getText().toString();
                    // Only checks the number; onCheckNameSuccess is what actually requests the
                    // code and starts the countdown.
                    mPresenter.checkUsername(getEtContent(mUserNameEt));
                }

                break;

            case R.id.tv_login:
                if (mIsChecked) {
                    if (mType == 1) {//密码登录

                        // Nothing logs in here; a passing format check calls back
                        // onCheckFormatSuccess, which performs startLogin.
                        mPresenter.checkFormat(getEtContent(mUserNameEt),
                                getEtContent(mPasswordEt));
                    } else if (mType == 2) {//手机登录
                        LogUtil.e("验证码=1111", phone + "------" + mUserNameEt.getText().toString());
                        if (mUserNameEt.getText().toString().equals("")) {
                            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                        } else if (phone.equals(mUserNameEt.getText().toString())) {
                            // SMS login sends an empty password together with the typed code.
                            mPresenter.startLogin(mUserNameEt.getText().toString(), "", getEtContent(mVerifiedEt));
                            // Resets the countdown as soon as the login is submitted.
                            mTimer.onFinish();
                        } else {
                            Toast.makeText(this, "手机号更改请重新获取验证码", Toast.LENGTH_SHORT).show();
                        }

                    }
                } else {
                    Toast.makeText(getApplicationContext(), "请勾选隐私政策！", Toast.LENGTH_SHORT).show();
                }
                break;
            // Code tab: shows Li_code and underline view_01 and hides the password row and
            // view_02; the password tab below is the mirror image.
            case R.id.Li_code_dianji_01:
                mType = 2;
                view_02.setVisibility(View.GONE);
                view_01.setVisibility(View.VISIBLE);
                Li_code.setVisibility(View.VISIBLE);
                Li_pass.setVisibility(View.GONE);
                break;
            case R.id.Li_code_dianji_02:
                mType = 1;
                view_02.setVisibility(View.VISIBLE);
                view_01.setVisibility(View.GONE);
                Li_code.setVisibility(View.GONE);
                Li_pass.setVisibility(View.VISIBLE);
                break;
            case R.id.Im_select:
                // The flag and the ytrue/yfasle image always change together, so the picture shows
                // the current agreement state.
                if (!mIsChecked) {
                    mIsChecked = true;
                    Im_select.setBackgroundResource(R.mipmap.ytrue);
                } else {
                    mIsChecked = false;
                    Im_select.setBackgroundResource(R.mipmap.yfasle);
                }
                break;
        }
    }

    /**
     * 微信登录
     */
    private void loginwx() {
        // Checks that the WeChat client is installed before building the request; otherwise only a
        // toast is shown.
        if (BaseApplication.getWXManager().isWXAppInstalled()) {
            // Set before sendReq, so the marker is in place whenever the authorization response
            // arrives.
            Constant.MARK_WX_LOGIN_BY_CLASS = getClass().getSimpleName();
            SendAuth.Req req = new SendAuth.Req();
            //应用授权作用域，如获取用户个人信息则填写snsapi_userinfo
            req.scope = "snsapi_userinfo";
            //用于保持请求和回调的状态，授权请求后原样带回给第三方
            req.state = "clothing_" + new Random().nextInt(10000);
            // Only sends the request; completion is observed in onWeChatSuccess when a
            // DefaultEvent carries the WeChat login text.
            BaseApplication.getWXManager().sendReq(req);
        } else {
            showToastShort("您未安装微信客户端");
        }
    }

    /**
     * Qq授权登录
     */
    private void loginqq() {
        //第一个参数是申请QQ登录后生成的APPID  第二个参数是一个上下文
        //第三个参数是获取token值
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        // Creates a new Tencent instance on each click; the authorization JSON reaches
        // BaseUiListener, either directly or via onActivityResult.
        mTencent.login(this, "all", new BaseUiListener());
    }


    /**
     * 账号密码登录
     */
    @Override
    public void onCheckFormatSuccess() {
        // Password path after the format check; the third argument is whatever the last code
        // request stored, or null.
        mPresenter.startLogin(mUserNameEt.getText().toString(), mPasswordEt.getText().toString(), mVerifiedCode);
    }

    @Override
    public void onCheckFormatFail(String message) {
        showToastShort(message);
    }


    /**
     * 验证码登录、密码登录成功
     */
    @Override
    public void onLoginSuccess(final LoginResult result) {
        // Status 2, 3 and 4 show wrong-password, account-disabled and number-not-found toasts; any
        // other status continues to the chat login with the returned uuid and uuid_password.
        if (result.getStatus() == 2) {
            Toast.makeText(LoginActivity.this, "密码错误", Toast.LENGTH_SHORT).show();
        } else if (result.getStatus() == 3) {
            Toast.makeText(LoginActivity.this, "账号已禁用", Toast.LENGTH_SHORT).show();
        } else if (result.getStatus() == 4) {
            Toast.makeText(LoginActivity.this, "手机号不存在", Toast.LENGTH_SHORT).show();
        } else {
            Log.e("Uuid()", result.getData().getUuid());
            // Local credentials are written only inside onSuccess, so a failed chat login leaves
            // nothing saved.
            EMClient.getInstance().login(result.getData().getUuid(), result.getData().getUuid_password(), new EMCallBack() {//回调
                @Override
                public void onSuccess() {
                    SharedPrefsUtil.putValue("loginis", "2");
                    SharedPrefsUtil.putValue("123", result.getData().getUuid_password());
                    SharedPrefsUtil.putUserInfo(result);
                    // Loads groups and conversations into the chat client before the UI provider
                    // is configured.
                    EMClient.getInstance().groupManager().loadAllGroups();//同步到所有群组
                    EMClient.getInstance().chatManager().loadAllConversations();//同步到所有会话
                    CustomUserProvider customUserProvider = CustomUserProvider.getInstance();
                    Log.d("SetUserInfoToProvider", "LoginActivity");
                    // Gives the chat UI the user's id, name and avatar plus the stored "reply"
                    // value (default "1"), then sets it as the provider before easeCallInit.
                    customUserProvider.setUser(result.getData().getUuid(), result.getData().getUser_name(), result.getData().getUser_avatar(), SharedPrefsUtil.getValue("reply", "1"));
                    EaseIM.getInstance().setUserProvider(customUserProvider);
                    BaseApplication.getInstance().easeCallInit();
                    finish();
                }

                @Override
                public void onError(int i, String s) {
                    // Runs easeCallInit as on success, logs out of the chat client with false,
                    // posts what=1 to handler and keeps the error text in Message.
                    BaseApplication.getInstance().easeCallInit();
                    EMClient.getInstance().logout(false);
                    handler.sendEmptyMessage(1);
                    Message = s;
                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        }

    }

    /**
     * Created with the default constructor, so it runs on the looper of the thread building the
     * activity; what == 3 switches the form to the password row.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 3) {
                tv_forgot_code.setText("验证码登录");
                ll_input_pass.setVisibility(View.VISIBLE);
                ll_input_verification.setVisibility(View.GONE);
            }
        }
    };


    @Override
    public void onIfQqorWx(LoginResult result) {
        // Status 1 means the openid is already bound: it saves user info and QQ profile, then
        // opens DispatchActivity with type "home". Any other status opens LoginBandTelActivity
        // with the openid and type "2" to bind a phone.
        if (result.getStatus() == 1) {
            SharedPrefsUtil.putUserInfo(result);
            SharedPrefsUtil.putValue("123", result.getData().getUuid_password());
            SharedPrefsUtil.putValue("qqName", mNickname);
            SharedPrefsUtil.putValue("qqPic", mUserHeader);
            Intent intent = new Intent(this, DispatchActivity.class);
            intent.putExtra("type", "home");
            startActivity(intent);
            finish();
        } else {//跳转绑定
            Intent mIntent = new Intent(this, LoginBandTelActivity.class);
            mIntent.putExtra("openId", openidqq);
            mIntent.putExtra("type", "2");
            startActivity(mIntent);
            finish();
        }
    }


    /**
     * 验证账号
     */
    @Override
    public void onCheckNameSuccess() {
        // Requests the SMS code and starts the countdown on mVerificationTv in one step, only
        // after checkUsername passed.
        mPresenter.getVerification(mUserNameEt.getText().toString());
        mTimer.sendVerification(this, mVerificationTv);
    }

    @Override
    public void onCheckNameFail(String message) {

    }

    /**
     * 获取验证码
     */
    @Override
    public void getVerificationSuccess(GetCodeResult result) {
        // Status 2 stops the countdown with a number-already-exists toast; otherwise msgcode is
        // kept as text, for example 4821 becomes "4821", and mVerified is set.
        if (result.getStatus() == 2) {
            Toast.makeText(this, "手机号已存在", Toast.LENGTH_SHORT).show();
            mTimer.onFinish();
        } else {
            mVerifiedCode = result.getData().getMsgcode() + "";
            mVerified = true;
        }
    }

    @Override
    public void getVerificationFail(String message) {

    }

    @Override
    public void onLoginFail(int errorCode) {
    }

    /**
     * Receives QQ authorization results; onComplete casts the response to JSONObject, stores the
     * token, then requests the profile with getUserInfo.
     */
    class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            initOpenidAndToken((JSONObject) response);
            getUserInfo();
        }

        @Override
        public void onError(UiError e) {

        }

        @Override
        public void onCancel() {

        }

        /**
         * Reads openid, access_token and expires_in. A missing key throws JSONException, which is
         * only printed, so neither the token nor the presenter call happens.
         */
        private void initOpenidAndToken(JSONObject jsonObject) {
            try {
                openidqq = jsonObject.getString("openid");
                String token = jsonObject.getString("access_token");
                String expires = jsonObject.getString("expires_in");
                //设置token和openid后才能获取用户信息
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openidqq);
                //授权登陆之后具体业务逻辑
                mPresenter.ifQqorWx(openidqq,2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // DensityUtil decides whether to hide the soft keyboard; the event is then dispatched
        // normally, so views still receive it.
        DensityUtil.hideSoftInput(this, ev);
        return super.dispatchTouchEvent(ev);
    }


    private void displayPassword(boolean display) {
        //密文显示
        if (display) {
            mStatusIv.setImageResource(R.drawable.ic_password_normal);
            mPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else { //明文显示
            mStatusIv.setImageResource(R.drawable.ic_password_display);
            mPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        mPasswordEt.setSelection(mPasswordEt.getText().length());
        mShowPassword = !display;
    }

    /**
     * Number the last code was requested for; it stays "" until tv_verification is clicked with a
     * non-empty field.
     */
    String phone = "";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the countdown so it does not keep updating mVerificationTv after the activity
        // is gone.
        mTimer.releaseTimer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Tencent SDK with a new BaseUiListener; for REQUEST_API with
        // result code 11101 the data is also passed to handleResultData.
        Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUiListener());
        // QQ登录请求的返回结果
        if (requestCode == Constants.REQUEST_API) {
            if (resultCode == 11101) {
                Tencent.handleResultData(data, new BaseUiListener());
            }
        }
    }


    /**
     * 获取QQ用户信息
     */
    private void getUserInfo() {
        // Needs the token and openid set in initOpenidAndToken; on success it keeps nickname and
        // figureurl_qq_2 in fields and prefs for onIfQqorWx.
        QQToken qqToken = mTencent.getQQToken();
        UserInfo info = new UserInfo(this, qqToken);
        info.getUserInfo(new IUiListener() {

            @Override
            public void onError(UiError arg0) {
                Toast.makeText(LoginActivity.this, "获取用户QQ信息错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete(Object arg0) {
                try {
                    JSONObject jsonObject = new JSONObject(arg0.toString());
                    mNickname = jsonObject.getString("nickname");
                    jsonObject.getString("gender");
                    mUserHeader = jsonObject.getString("figureurl_qq_2");
                    SharedPrefsUtil.putValue("qqName", mNickname);
                    SharedPrefsUtil.putValue("qqPic", mUserHeader);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {
                Toast.makeText(LoginActivity.this, "取消获取用户QQ信息", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 实现手机上的back键。按两次可以回到手机桌面，而不会回退到登录界面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed, so this screen never closes by back; a second quick press sends
        // the home intent and leaves the activity in its task.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 判断时间间隔
            if ((System.currentTimeMillis() - mExitTime) > Constant.confirmTime) {
                // 距上次按键超过2000毫秒，提示用户
                Toast.makeText(LoginActivity.this, "再按一次回到桌面", Toast.LENGTH_SHORT).show();
                //刷新退出时间
                mExitTime = System.currentTimeMillis();
            } else {
                //2000毫秒内再次按下，回到手机桌面
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            //截获Menu的按键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Delivered on the main thread; only the WeChat login text triggers it, which sets
     * MARK_CART_CHANGED and finishes the screen 700 ms later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatSuccess(DefaultEvent event) {
        String message = event.getMsg();
        if (message.equals(getString(R.string.text_login_with_we_chat))) {
            Constant.MARK_CART_CHANGED = true;
            new Handler().postDelayed(this::finish, 700);
        }
    }

    /**
     * Returns the instance stored by initContentChildView, or null before any LoginActivity has
     * been created.
     */
    public static LoginActivity getInstance() {
        return INSTANCE;
    }
}

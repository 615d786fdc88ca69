/*
 * Links an account, identified by the openId and type intent extras, to a phone number that is
 * checked by SMS code and guarded by a password. Control runs as a chain of presenter callbacks.
 * The code button saves the number into phone and calls checkUsername, and onCheckNameSuccess
 * requests a code and starts mTimer. The next button calls checkVerification, whose success leads
 * to checkPassword, then bandOther, then a chat-client login in onBandSuccess. The phone snapshot
 * and the flags mVerified and mVerifiedSuccess carry state between these callbacks and decide
 * which check the next button triggers.
 */
package com.lc.aitata.common.activity;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseIM;
import com.lc.aitata.R;
import com.lc.aitata.annotation.ExcludeView;
import com.lc.aitata.base.ActivityStack;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.base.BaseApplication;
import com.lc.aitata.common.contract.LoginBandContract;
import com.lc.aitata.common.entity.GetCodeResult;
import com.lc.aitata.common.entity.LoginResult;
import com.lc.aitata.common.presenter.LoginBandPresenter;
import com.lc.aitata.huanxintrue.CustomUserProvider;
import com.lc.aitata.utils.AgentUtil;
import com.lc.aitata.utils.DensityUtil;
import com.lc.aitata.utils.SharedPrefsUtil;
import com.lc.aitata.utils.StatusBarUtil;
import com.lc.aitata.widget.timer.VerificationTimer;

public class LoginBandTelActivity extends BaseActivity<LoginBandPresenter> implements LoginBandContract.View{

    private EditText mUsernameEt;
    private EditText mVerifiedEt;
    private EditText mPasswordEt;
    private ImageView mStatusIv;
    private TextView mNextTv;
    private TextView mVerificationTv;
    private VerificationTimer mTimer;
    private String mUsername;
    /**
     * Code returned by the server in getVerificationSuccess, kept as a string and passed to
     * checkVerification together with the typed code; it stays null until a code arrives.
     */
    private String mVerifiedCode;



    private boolean mShowPassword = false;
    /**
     * True once a code has been received; switchNextStep overwrites it, and the clear button sets
     * it to false.
     */
    private boolean mVerified = false;
    /**
     * Once true, later taps on next skip the code check and go straight to the password check.
     */
    private boolean mVerifiedSuccess = false;
    private String openId;
    /**
     * Number in the field when a code was last requested. It starts empty, so next is refused
     * until the code button has been used, and refused again if the field is edited afterwards.
     */
    private String phone = "";
    private int typeId;

    @Override
    protected void initContentChildView() {
        //修改状态栏颜色
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite,true);
        openId= getIntent().getStringExtra("openId");
        String type= getIntent().getStringExtra("type");
        BaseApplication.getInstance().getAndroidId();
        // The type extra must be a decimal integer string; Integer.parseInt throws
        // NumberFormatException on null or other text.
        typeId=Integer.parseInt(type);
        FrameLayout mBackFl = (FrameLayout) findViewById(R.id.fl_password_status_two);
        mBackFl.setOnClickListener(this);
        FrameLayout backFl = (FrameLayout) findViewById(R.id.fl_title_back);
        TextView titleNameTv = (TextView) findViewById(R.id.tv_title_text);
        mUsernameEt = (EditText) findViewById(R.id.et_username);
        mVerifiedEt = (EditText) findViewById(R.id.et_verification);
        mPasswordEt = (EditText) findViewById(R.id.et_password);
        ImageView clearUsernameIv = (ImageView) findViewById(R.id.iv_clear_username);
        mStatusIv = (ImageView) findViewById(R.id.iv_password_status);
        mNextTv = (TextView) findViewById(R.id.tv_next_step);
        mVerificationTv = (TextView) findViewById(R.id.tv_verification);

        titleNameTv.setText("手机号码注册");
        // One timer serves the whole screen: sendVerification drives it on the code button,
        // several steps call onFinish, and onDestroy releases it.
        mTimer = new VerificationTimer(60000, 1000);
        backFl.setOnClickListener(this);
        clearUsernameIv.setOnClickListener(this);
        mVerificationTv.setOnClickListener(this);
        mNextTv.setOnClickListener(this);
    }

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_login_other;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new LoginBandPresenter(this);
    }

    /**
     * AgentUtil.isValidClick reads these ids through this method's ExcludeView annotation, and its
     * answer decides whether a tap reaches onAntiShakeClick.
     */
    @ExcludeView(viewId = {R.id.fl_password_status_two,R.id.fl_title_back,R.id.iv_clear_username} )
    @Override
    public void onClick(View v) {
        if (AgentUtil.isValidClick(v,this, ExcludeView.class)) { //防点击抖动
            onAntiShakeClick(v);
        }
    }

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()) {
            case R.id.fl_title_back:
                finish();
                break;
            case R.id.iv_clear_username:
                // switchNextStep(false) shows a prompt, ends the timer and clears mVerified, so a
                // later successful code check shows the prompt instead of running checkPassword.
                switchNextStep(false);
                break;
            case R.id.tv_next_step:
                if(mUsernameEt.getText().toString().equals("")){
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                }else {
                    // Example: a code is requested for number A and the field is then edited to B,
                    // so the comparison fails and the user is asked for a new code. When the
                    // numbers match, mVerifiedSuccess picks the password check or the code check.
                    if(phone.equals(mUsernameEt.getText().toString())) {
                        if (mVerifiedSuccess) {
                            mPresenter.checkPassword(getEtContent(mPasswordEt));
                        } else {
                            mPresenter.checkVerification(mVerifiedCode, getEtContent(mVerifiedEt));
                        }
                    }else {
                        Toast.makeText(this, "手机号更改请重新获取验证码", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.fl_password_status_two:
                displayPassword(mShowPassword);
                break;
            case R.id.tv_verification:
                // The snapshot is taken before the number is validated, so even a rejected number
                // becomes the one next compares against.
                phone=mUsernameEt.getText().toString();
                mPresenter.checkUsername(getEtContent(mUsernameEt));
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTimer.releaseTimer();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        DensityUtil.hideSoftInput(this, event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * With verified true the password check starts at once, so one tap on next can pass both
     * checks; either way the timer is ended and the flag stored.
     */
    private void switchNextStep(boolean verified) {
        if (verified) {
            mPresenter.checkPassword(getEtContent(mPasswordEt));
        } else {
            Toast.makeText(this, "获取验证码", Toast.LENGTH_SHORT).show();
        }
        mTimer.onFinish();
        mVerified = verified;
    }

    /**
     * status is the current mShowPassword: true masks the visible text, false reveals it, and the
     * flag is then inverted. Example: the first tap passes false, shows plain text and sets the
     * flag to true. The cursor is put back at the end afterwards.
     */
    private void displayPassword(boolean status) {
        if (status) {
            mStatusIv.setImageResource(R.drawable.ic_password_normal);
            mPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            mStatusIv.setImageResource(R.drawable.ic_password_display);
            mPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        mPasswordEt.setSelection(mPasswordEt.getText().length());
        mShowPassword = !status;
    }

    @Override
    public void onCheckNameSuccess() {
        mPresenter.getVerification(mUsernameEt.getText().toString());
        // The countdown starts as soon as the request is sent, before the server answers.
        mTimer.sendVerification(LoginBandTelActivity.this, mVerificationTv);
    }

    @Override
    public void onCheckNameFail(String msg) {
        showToastShort(msg);
    }


    @Override
    public void getVerificationSuccess(GetCodeResult result) {
            // Status 2 means the number is taken, and neither the code nor mVerified changes. Any
            // other status reads getData(), which must then be non-null; appending "" turns the
            // code into a String.
            if(result.getStatus()==2){
                Toast.makeText(this, "手机号已存在", Toast.LENGTH_SHORT).show();
            }else {
                mVerifiedCode = result.getData().getMsgcode() + "";
                mVerified = true;
            }

    }

    @Override
    public void getVerificationFail(String msg) {

    }

    @Override
    public void onCheckVerification(boolean success) {
        // On success the code step is marked done, and switchNextStep(mVerified) chains into the
        // password check if a code was received. On failure the message tells an empty code from a
        // wrong one, and clearing the flag makes the next tap repeat the code check.
        if (success) {
            mUsername = getEtContent(mUsernameEt);
            switchNextStep(mVerified);
            mVerifiedSuccess = true;
        }else {
            if (TextUtils.isEmpty(getEtContent(mVerifiedEt))) {
                showToastShort(getString(R.string.text_verification_empty));
            } else {
                showToastShort(getString(R.string.text_verification_error));
            }
            mVerifiedSuccess = false;
        }
    }

    @Override
    public void onCheckPsdSuccess() {
        mPresenter.bandOther( openId,typeId,mUsernameEt.getText().toString(),mPasswordEt.getText().toString());
        mTimer.onFinish();

    }

    @Override
    public void onCheckPsdFail(String msg) {
        showToastShort(msg);
    }

    @Override
    public void onBandSuccess(LoginResult result) {
        // Only onSuccess stores the user, loads groups and conversations, registers the user
        // provider, pops LoginActivity from ActivityStack and closes this screen. onError only
        // runs easeCallInit, and the screen stays open.
        EMClient.getInstance().login(result.getData().getUuid(),result.getData().getUuid_password(),new EMCallBack() {
            @Override
            public void onSuccess() {

                SharedPrefsUtil.putUserInfo(result);
                SharedPrefsUtil.putValue("123",result.getData().getUuid_password());


                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();





                CustomUserProvider customUserProvider = CustomUserProvider.getInstance();
                Log.d("SetUserInfoToProvider", "LoginBandTelActivity");
                customUserProvider.setUser(result.getData().getUuid(),result.getData().getUser_name(),result.getData().getUser_avatar(),SharedPrefsUtil.getValue("reply","1"));


                EaseIM.getInstance().setUserProvider(customUserProvider);



                ActivityStack.getScreenManager().popActivity(LoginActivity.getInstance());
                BaseApplication.getInstance().easeCallInit();
                finish();

            }

            @Override
            public void onError(int i, String s) {
                BaseApplication.getInstance().easeCallInit();
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });
    }

    @Override
    public void onBandFail(String msg) {
        // The presenter's msg is ignored, and the same fixed text is shown for every bind failure.
        Toast.makeText(this, "手机号已被绑定", Toast.LENGTH_SHORT).show();
    }
}

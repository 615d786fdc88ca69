/*
 * Registers a new account with a phone number, SMS code and password, then logs in automatically.
 * Next does nothing beyond a prompt until the agreement toggle mIsChecked is set. The code button
 * saves the number into phone and calls checkUsername, and onCheckNameSuccess requests a code and
 * starts mTimer. Next runs checkVerification, then checkPassword, and onCheckPsdSuccess calls
 * registerUser. A successful registration shows a dialog whose confirm calls startLogin, and
 * onLoginSuccess turns failure statuses into messages or else logs into the chat client and stores
 * the session.
 */
package com.lc.aitata.common.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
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
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.base.BaseApplication;
import com.lc.aitata.common.contract.RegisterContract;
import com.lc.aitata.common.entity.GetCodeResult;
import com.lc.aitata.common.entity.LoginResult;
import com.lc.aitata.common.entity.RegisterResult;
import com.lc.aitata.common.presenter.RegisterPresenter;
import com.lc.aitata.huanxintrue.CustomUserProvider;
import com.lc.aitata.new_rsh.uiDialog.ChooseDialogs;
import com.lc.aitata.utils.AgentUtil;
import com.lc.aitata.utils.DensityUtil;
import com.lc.aitata.utils.LogUtil;
import com.lc.aitata.utils.SharedPrefsUtil;
import com.lc.aitata.utils.StatusBarUtil;
import com.lc.aitata.widget.timer.VerificationTimer;

public class RegisterActivity extends BaseActivity<RegisterPresenter>
        implements RegisterContract.View {

    private EditText mUsernameEt;
    private EditText mVerifiedEt;
    private EditText mPasswordEt;
    private ImageView mStatusIv;
    /**
     * Toggle image for accepting the agreements; its state lives in mIsChecked and is never read
     * back from the view.
     */
    private ImageView Im_select;
    private TextView mNextTv;
    private TextView mVerificationTv;
    private VerificationTimer mTimer;
    private String mUsername;
    private String mVerifiedCode;



    private boolean mShowPassword = false;
    private boolean mVerified = false;
    private boolean mVerifiedSuccess = false;
    /**
     * Number in the field when a code was last requested. It starts empty, so next is refused
     * until the code button has been used, and refused again if the field is edited afterwards.
     */
    String phone ="";
    private boolean mIsChecked = false;

    @Override
    protected void initContentChildView() {
        //修改状态栏颜色
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite,true);
        FrameLayout backFl = (FrameLayout) findViewById(R.id.fl_title_back);
        TextView titleNameTv = (TextView) findViewById(R.id.tv_title_text);
        mUsernameEt = (EditText) findViewById(R.id.et_username);
        mVerifiedEt = (EditText) findViewById(R.id.et_verification);
        mPasswordEt = (EditText) findViewById(R.id.et_password);
        ImageView clearUsernameIv = (ImageView) findViewById(R.id.iv_clear_username);
        mStatusIv = (ImageView) findViewById(R.id.iv_password_status);
        mNextTv = (TextView) findViewById(R.id.tv_next_step);
        FrameLayout mBackFl = (FrameLayout) findViewById(R.id.fl_password_status);
        mBackFl.setOnClickListener(this);
        mVerificationTv = (TextView) findViewById(R.id.tv_verification);
        TextView tv_agreement = (TextView) findViewById(R.id.tv_agreement_one);
        TextView tv_agreement_two = (TextView) findViewById(R.id.tv_agreement_two);
        titleNameTv.setText("注册");
        // One timer serves the screen: sendVerification drives it, several steps call onFinish,
        // and onDestroy releases it.
        mTimer = new VerificationTimer(60000, 1000);
        backFl.setOnClickListener(this);
        clearUsernameIv.setOnClickListener(this);
        mVerificationTv.setOnClickListener(this);
        mNextTv.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
        tv_agreement_two.setOnClickListener(this);
        Im_select = (ImageView) findViewById(R.id.Im_select);
        Im_select.setOnClickListener(this);
        TextChangedListener.StringWatcher(mPasswordEt);
        // setFilters replaces the field's whole filter array with the single space filter, so any
        // filter set on it earlier no longer applies.
        setEditTextInhibitInputSpace(mPasswordEt);


        LogUtil.d("kuaishou","oaid====="+BaseApplication.getInstance().getAndroidId());
    }

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new RegisterPresenter(this);
    }

    /**
     * AgentUtil.isValidClick reads these ids through this method's ExcludeView annotation, and its
     * answer decides whether a tap reaches onAntiShakeClick.
     */
    @ExcludeView(viewId = {R.id.fl_password_status,R.id.fl_title_back,R.id.iv_clear_username} )
    @Override
    public void onClick(View v) {
        if (AgentUtil.isValidClick(v,this, ExcludeView.class)) { //防点击抖动
            onAntiShakeClick(v);
        }
    }

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()) {
            case R.id.Im_select:
                // Each tap flips mIsChecked and swaps between the two mipmaps, so the image always
                // mirrors the flag.
                if(!mIsChecked){
                    mIsChecked=true;
                    Im_select.setBackgroundResource(R.mipmap.ytrue);
                }else {
                    mIsChecked=false;
                    Im_select.setBackgroundResource(R.mipmap.yfasle);
                }
                break;
            case R.id.tv_agreement_two:
                // Both agreement links open WebActivity; only the type extra differs, yinsi here
                // and yonghu for tv_agreement_one.
                Intent gocz = new Intent(this, WebActivity.class);
                gocz.putExtra("type","yinsi");
                startActivity(gocz);
                break;
            case R.id.fl_title_back:
                finish();
                break;
            case R.id.tv_agreement_one:
                Intent go= new Intent(this, WebActivity.class);
                go.putExtra("type","yonghu");
                startActivity(go);
                break;
            case R.id.tv_next_step:
                Log.d("RegisterActivity111",phone);
                Log.d("RegisterActivity111",mUsernameEt.getText().toString());
                // The agreement gate comes first. After it, an empty number prompts, and a number
                // that differs from the phone snapshot asks for a new code. Otherwise
                // mVerifiedSuccess picks the password check or the code check.
                if(mIsChecked) {
                    if (mUsernameEt.getText().toString().equals("")) {
                        Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    } else {
                        if (phone.equals(mUsernameEt.getText().toString())) {
                            if (mVerifiedSuccess) {
                                mPresenter.checkPassword(getEtContent(mPasswordEt));
                            } else {
                                mPresenter.checkVerification(mVerifiedCode, getEtContent(mVerifiedEt));
                            }
                        } else {
                            Toast.makeText(this, "手机号更改请重新获取验证码", Toast.LENGTH_SHORT).show();

                        }
                    }
                }else {
                    Toast.makeText(getApplicationContext(), "请勾选隐私政策！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.fl_password_status:
                displayPassword(mShowPassword);
                break;
            case R.id.tv_verification:
                // The snapshot is taken before validation, so even a rejected number becomes the
                // one next compares against.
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
     * status is the current mShowPassword: true masks the text and false reveals it, then the flag
     * is inverted. Example: the first tap passes false, shows plain text and sets the flag to
     * true.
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
        // The countdown starts when the request is sent, before the server answers.
        mTimer.sendVerification(RegisterActivity.this, mVerificationTv);
    }

    @Override
    public void onCheckNameFail(String msg) {
        showToastShort(msg);
    }


    @Override
    public void getVerificationSuccess(GetCodeResult result) {
        // Status 2 means the number is taken, so the countdown is ended and no code is stored.
        // Otherwise getData() must be non-null, and the code is kept as a string for
        // checkVerification.
        if(result.getStatus()==2){
            Toast.makeText(this, "手机号已存在", Toast.LENGTH_SHORT).show();
            mTimer.onFinish();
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
        // On success the code step is marked done, and switchNextStep(mVerified) goes on to the
        // password check if a code was received. On failure the message tells an empty code from a
        // wrong one, and the flag is cleared so the code check repeats.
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

    /**
     * With a code received, this goes straight to checkPassword, so one tap on next can pass both
     * checks and reach registerUser.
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

    @Override
    public void onCheckPsdSuccess() {
        // Registration sends the field texts as they are now. The login after the success dialog
        // reads the fields again when the dialog is confirmed.
        mPresenter.registerUser(mUsernameEt.getText().toString(),mPasswordEt.getText().toString());
        mTimer.onFinish();

    }

    @Override
    public void onCheckPsdFail(String msg) {
        showToastShort(msg);
    }

    @Override
    public void onRegisterSuccess(RegisterResult result) {
        // Only status 1 counts as success. Its dialog logs in with the number and password as they
        // are in the fields when confirm is tapped, and passes an empty third argument to
        // startLogin. Any other status shows a dialog whose confirm does nothing.
        if(result.getStatus()==1){
            chooseDialog = new ChooseDialogs(RegisterActivity.this, "提示", "注册成功", "确认").setListener(new ChooseDialogs.SelectorListener() {
                @Override
                public void selected() {
                    LogUtil.e("账号："+mUsernameEt.getText().toString());

                    mPresenter.startLogin(mUsernameEt.getText().toString(),mPasswordEt.getText().toString(),"");
                }
            });
            chooseDialog.show();

        }else {
            chooseDialog = new ChooseDialogs(RegisterActivity.this, "提示", "注册失败", "确认").setListener(new ChooseDialogs.SelectorListener() {
                @Override
                public void selected() {
                }
            });
            chooseDialog.show();

        }
    }


    @Override
    public void onLoginSuccess(LoginResult result) {

        // Statuses 2, 3 and 4 become wrong password, disabled account and unknown number. Every
        // other status is treated as success and must carry non-null data.
        if(result.getStatus()==2){
            Toast.makeText(this, "密码错误", Toast.LENGTH_SHORT).show();
        }else if(result.getStatus()==3){
            Toast.makeText(this, "账号已禁用", Toast.LENGTH_SHORT).show();
        }else if(result.getStatus()==4){
            Toast.makeText(this, "手机号不存在", Toast.LENGTH_SHORT).show();
        }else {
            Log.e("Uuid()",result.getData().getUuid());

            com.hyphenate.chat.EMClient.getInstance().login(result.getData().getUuid(),result.getData().getUuid_password(),new EMCallBack() {

                @Override
                public void onSuccess() {
                    // LoginActivity.INSTANCE must be non-null here, since it is finished before
                    // any session data is written.
                    LoginActivity.INSTANCE.finish();
                    SharedPrefsUtil.putValue("loginis","2");
                    SharedPrefsUtil.putValue("123",result.getData().getUuid_password());
                    SharedPrefsUtil.putUserInfo(result);


                    com.hyphenate.chat.EMClient.getInstance().groupManager().loadAllGroups();
                    com.hyphenate.chat.EMClient.getInstance().chatManager().loadAllConversations();



                    CustomUserProvider customUserProvider = CustomUserProvider.getInstance();
                    Log.d("SetUserInfoToProvider", "RegisterActivity");
                    customUserProvider.setUser(result.getData().getUuid(),result.getData().getUser_name(),result.getData().getUser_avatar(),SharedPrefsUtil.getValue("reply","1"));

                    EaseIM.getInstance().setUserProvider(customUserProvider);

                    // easeCallInit runs on both the success and the error path of the chat login.
                    BaseApplication.getInstance().easeCallInit();

                    finish();

                }

                @Override
                public void onError(int i, String s) {
                    BaseApplication.getInstance().easeCallInit();
                    handler.sendEmptyMessage(1);

                    Message=s;
                }

                @Override
                public void onProgress(int i, String s) {

                }
            });


        }
    }


    @Override
    public void onLoginFail(int code) {

    }

    @Override
    public void onRegisterFail(String msg) {
        showToastShort(msg);
    }

    private ChooseDialogs chooseDialog;
    private String Message;


    /**
     * The handler is built while the activity is constructed, so it is bound to that thread's
     * looper; only what == 1 is matched.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch(msg.what)
            {
                case 1:


                    break;
            }
        }
    };

    private void requestOaidPermission() {
    }

    /**
     * Installs a filter that drops typed spaces from the given field.
     */
    public static void setEditTextInhibitInputSpace(EditText editText){
        InputFilter filter=new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only an insertion that is exactly one space becomes "" and is dropped; returning
                // null keeps any other input. Example: typing "a" passes, and pasting "a b" is not
                // equal to " ", so it passes unchanged.
                if (source.equals(" ")){
                    return "";
                }
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }
}

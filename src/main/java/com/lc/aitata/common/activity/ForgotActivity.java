/*
 * Resets a forgotten password through a chain of presenter callbacks. Tapping the code button
 * checks the phone; on success the activity requests a code, starts the countdown, and keeps the
 * server's code for later comparison. Next runs the code check, whose success triggers the
 * password check, whose success sends the reset. The number captured at code time is the one sent,
 * so the field must match it when Next is tapped.
 */
package com.lc.aitata.common.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.aitata.R;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.common.contract.ForgotContract;
import com.lc.aitata.common.entity.ForgetResult;
import com.lc.aitata.common.entity.GetCodeResult;
import com.lc.aitata.common.presenter.ForgotPersent;
import com.lc.aitata.utils.StatusBarUtil;
import com.lc.aitata.widget.timer.VerificationTimer;

/**
 * 忘记密码: phone, code, new password twice. Steps as in RegisterActivity: the code button checks
 * the phone and fetches a code; next checks the code, then the passwords, then resets the password.
 */
public class ForgotActivity extends BaseActivity<ForgotPersent> implements ForgotContract.View {

    private EditText mUsernameEt;
    private EditText mVerifiedEt;
    private EditText mPasswordEt;
    private EditText mConfirmEt;
    private TextView mVerificationTv;
    private VerificationTimer mTimer;
    /**
     * Holds the code from the last successful request and is null until then. checkVerification
     * compares the typed code against it.
     */
    private String mVerifiedCode;
    /**
     * Starts as "" so the equals check in the next-step branch never meets null.
     */
    private String phone = "";

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_forgot;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new ForgotPersent(this);
    }

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        mUsernameEt = (EditText) findViewById(R.id.et_username);
        mVerifiedEt = (EditText) findViewById(R.id.et_verification);
        mPasswordEt = (EditText) findViewById(R.id.et_password);
        mConfirmEt = (EditText) findViewById(R.id.et_password_confirm);
        mVerificationTv = (TextView) findViewById(R.id.tv_verification);
        // One timer serves every code request on this screen and is released in onDestroy.
        mTimer = new VerificationTimer(60000, 1000);
        findViewById(R.id.fl_title_back).setOnClickListener(this);
        findViewById(R.id.tv_next_step).setOnClickListener(this);
        mVerificationTv.setOnClickListener(this);
    }

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()) {
            case R.id.fl_title_back:
                finish();
                break;
            case R.id.tv_verification:
                // Captured before the check, so onCheckNameSuccess and the later reset use this
                // exact number even if the field is edited afterwards.
                phone = getEtContent(mUsernameEt);
                mPresenter.checkUsername(phone);
                break;
            case R.id.tv_next_step:
                if (TextUtils.isEmpty(getEtContent(mUsernameEt))) {
                    showToastShort("请输入手机号");
                } else if (!phone.equals(getEtContent(mUsernameEt))) {
                    // Reached when the field differs from the number the code was sent to. For
                    // example, tapping Next without ever fetching a code leaves phone at "", so
                    // any typed number ends up here.
                    showToastShort("手机号更改请重新获取验证码");
                } else {
                    mPresenter.checkVerification(mVerifiedCode, getEtContent(mVerifiedEt));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTimer.releaseTimer();
    }

    @Override
    public void onCheckNameSuccess() {
        // The code request and the countdown start only after the phone passes the presenter's
        // check, so a rejected number never starts the timer.
        mPresenter.getVerification(phone);
        mTimer.sendVerification(this, mVerificationTv);
    }

    @Override
    public void onCheckNameFail(String error) {
        showToastShort(error);
    }

    @Override
    public void onSuccess(GetCodeResult result) {
        // Status 2 is shown as an unknown phone number, and the timer's onFinish is called at once
        // instead of waiting for the countdown to end.
        if (result.getStatus() == 2) {
            showToastShort("手机号不存在");
            mTimer.onFinish();
        } else {
            // Appending "" makes the value a String, and it replaces any code from an earlier
            // request.
            mVerifiedCode = result.getData().getMsgcode() + "";
        }
    }

    @Override
    public void onFail(String error) {
        showToastShort(error);
    }

    @Override
    public void onCheckVerification(boolean success) {
        // On failure, a blank field is tested first so it gets its own message; only a non-empty
        // mismatch gets the wrong-code message.
        if (success) {
            mPresenter.checkPassword(getEtContent(mPasswordEt), getEtContent(mConfirmEt));
        } else if (TextUtils.isEmpty(getEtContent(mVerifiedEt))) {
            showToastShort(getString(R.string.text_verification_empty));
        } else {
            showToastShort(getString(R.string.text_verification_error));
        }
    }

    @Override
    public void onCheckPsdFail(String error) {
        showToastShort(error);
    }

    @Override
    public void onCheckPsdSuccess() {
        // Sends the phone captured at code time, not the current field text, together with both
        // password entries.
        mPresenter.fotgetPas(phone, getEtContent(mPasswordEt), getEtContent(mConfirmEt));
    }

    @Override
    public void onForgetSuccess(ForgetResult result) {
        // Only status 1 counts as success. Any other value goes to onForgetFail, which shows the
        // same message whatever the status.
        if (result.getStatus() == 1) {
            showToastShort("密码修改成功");
            finish();
        } else {
            onForgetFail(result.getStatus());
        }
    }

    @Override
    public void onForgetFail(int status) {
        showToastShort("密码修改失败");
    }
}

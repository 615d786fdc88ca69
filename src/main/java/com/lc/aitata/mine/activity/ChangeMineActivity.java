/*
 * Lets the user change either the bound phone number or the password, with the mode chosen by the
 * "type" intent extra. Phone mode is a two-pass chain through the presenter. The first pass runs
 * checkUsername and then getVf to get a code. On a later tap it runs checkUsername again, then
 * checkVerification, then getChange. The flags mVerified and mVerifiedSuccess and the field
 * phoneStatus decide which step each callback takes. Password mode sends the three fields to
 * getChangePas. Either success clears the cached user data, logs out of Tencent and the Hyphenate
 * client, and closes the page.
 */
package com.lc.aitata.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.lc.aitata.R;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.base.BlacklistEvent;
import com.lc.aitata.base.DefaultEvent;
import com.lc.aitata.mine.contract.ChangeMineContract;
import com.lc.aitata.mine.entity.MineChangeResult;
import com.lc.aitata.mine.entity.VfResult;
import com.lc.aitata.mine.present.ChangeMinePresent;
import com.lc.aitata.utils.EaseCallUtil;
import com.lc.aitata.utils.SharedPrefsUtil;
import com.lc.aitata.utils.StatusBarUtil;
import com.lc.aitata.widget.dialog.VerificationPasTimer;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改手机号/密码页面
 */
public class ChangeMineActivity extends BaseActivity<ChangeMinePresent> implements ChangeMineContract.View {

    private EditText etPhone,etVf,etOldPas,etNesPas,etTruePas;
    private TextView tvVf;
    /**
     * mVerifiedCode holds the code from the getVf response as text, for the local comparison in
     * switchNextStep.
     */
    private String type,mVerifiedCode;
    private Tencent mTencent;
    private VerificationPasTimer mTimer;
    /**
     * mVerified tells onCheckNameSuccess whether to request a code (false) or check one (true).
     * mVerifiedSuccess stops further next taps once a code has been accepted.
     */
    private boolean mVerified = false,mVerifiedSuccess = false;
    /**
     * Starts at 2, so the next button does nothing in phone mode until getVf reports a usable
     * number and sets it to 1.
     */
    private int phoneStatus = 2;

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_mine_change;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new ChangeMinePresent(this);
    }

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        FrameLayout flTitleBack = findViewById(R.id.fl_title_back);
        TextView tvTitle = findViewById(R.id.tv_title_text),tvNext = findViewById(R.id.tv_next);

        tvVf = findViewById(R.id.tv_verification);
        etPhone = findViewById(R.id.et_phone);
        etVf = findViewById(R.id.et_vf);
        etOldPas = findViewById(R.id.et_old_pas);
        etNesPas = findViewById(R.id.et_new_pas);
        etTruePas = findViewById(R.id.et_true_pas);

        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

        tvNext.setOnClickListener(this);
        tvVf.setOnClickListener(this);

        LinearLayout llChangePhone = findViewById(R.id.ll_change_phone),llChangePas = findViewById(R.id.ll_change_pas);

        // Any value other than "phone" selects password mode.
        type = getIntent().getStringExtra("type");
        if(type.equals("phone")) {
            tvTitle.setText("修改手机号");
            llChangePhone.setVisibility(View.VISIBLE);
            llChangePas.setVisibility(View.GONE);
        }else {
            tvTitle.setText("修改密码");
            llChangePhone.setVisibility(View.GONE);
            llChangePas.setVisibility(View.VISIBLE);
        }

        flTitleBack.setOnClickListener(this);
        //验证码倒计时
        mTimer = new VerificationPasTimer(60000,1000);
    }

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()) {
            case R.id.fl_title_back:
                finish();
                break;
            case R.id.tv_next:
                if(type.equals("phone")) {

                    if (getEtContent(etPhone).equals("")) {
                        Toast.makeText(this,"请输入手机号",Toast.LENGTH_SHORT).show();
                    }

                    // Runs only after a code was issued and before it was accepted. Because
                    // mVerified is now true, the success callback of this second checkUsername
                    // goes on to checkVerification instead of requesting another code.
                    if(phoneStatus == 1  && !mVerifiedSuccess){
                        mPresenter.checkUsername(getEtContent(etPhone));
                    }

                }else{
                    if(etOldPas.getText().toString().equals("") || etNesPas.getText().toString().equals("") || etTruePas.getText().toString().equals("")){
                        Toast.makeText(this,"请完善信息",Toast.LENGTH_SHORT).show();
                    }else{
                        mPresenter.getChangePas(SharedPrefsUtil.getUserInfo().getData().getUser_id(),etOldPas.getText().toString(),
                                etNesPas.getText().toString(),etTruePas.getText().toString());
                    }
                }
                break;
            case R.id.tv_verification:
                //检查用户手机号
                mVerified = false;
                mPresenter.checkUsername(getEtContent(etPhone));
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetFail(String error) {

    }

    @Override
    public void onCheckNameSuccess() {
        if(mVerified){
            mPresenter.checkVerification(mVerifiedCode,getEtContent(etVf));
        }else{
            mPresenter.getVf(SharedPrefsUtil.getUserInfo().getData().getUser_id(),etPhone.getText().toString());
            // The countdown on the code button starts as soon as the request is sent, whatever
            // getVf later returns.
            mTimer.sendVerification(this, tvVf);
        }
    }

    @Override
    public void onCheckVerification(boolean checked) {
        if (checked) {
            switchNextStep(mVerified);
            mVerifiedSuccess = true;
        } else {
            showToastShort(getString(R.string.text_verification_error));
            mVerifiedSuccess = false;
        }
    }


    /**
     * 验证验证码并进入下一步
     */
    private void switchNextStep(boolean isExistence) {
        // The codes are compared again locally after the presenter accepted them. Only a match
        // sends getChange with the new number and ends the countdown early.
        if(mVerifiedCode.equals(etVf.getText().toString())){
            mPresenter.getChange(SharedPrefsUtil.getUserInfo().getData().getUser_id(),etPhone.getText().toString());
            mTimer.onFinish();
            mVerified = isExistence;
        }else{
            Toast.makeText(this,"请输入正确的验证码",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCheckNameFail(String error) {
        showToastShort(error);
    }

    @Override
    public void onGetSuccess(VfResult result) {
        // Status 2 means the number is already bound, and phoneStatus 2 keeps the next button
        // inert. Any other status stores the code as text, e.g. msgcode 4821 becomes "4821", and
        // marks it as issued.
        if(result.getStatus() == 2){
            phoneStatus = 2;
            Toast.makeText(this,"手机号已被绑定",Toast.LENGTH_SHORT).show();
        }else{
            phoneStatus = 1;
            mVerifiedCode = result.getData().getMsgcode()+"";
            mVerified = true;
        }
    }

    @Override
    public void onChangeSuccess(MineChangeResult result) {
        if(result.getStatus() ==1){
            //修改成功
            Toast.makeText(this,"修改成功",Toast.LENGTH_SHORT).show();
            // Clears the cached login together with the stored "reply", "qqName", "wxName",
            // "qqPic" and "wxPic" values.
            SharedPrefsUtil.putUserInfo(null);
            SharedPrefsUtil.putValue("reply","");
            SharedPrefsUtil.putValue("qqName","");
            SharedPrefsUtil.putValue("wxName","");
            SharedPrefsUtil.putValue("qqPic","");
            SharedPrefsUtil.putValue("wxPic","");
            mTencent.logout(this);
            //退出环信
            EaseCallUtil.getInstance().logout(()-> EMClient.getInstance().logout(true));
            finish();
        }else if(result.getStatus() ==2) {
            Toast.makeText(this,"新手机号已被绑定",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onChangePasSuccess(MineChangeResult result) {
        // Statuses 2 and 3 only show a message and keep the page open so the fields can be
        // corrected.
        if(result.getStatus() == 2){
            Toast.makeText(this,"原密码不正确",Toast.LENGTH_SHORT).show();
        }else if(result.getStatus() == 3){
            Toast.makeText(this,"两次不密码不一致",Toast.LENGTH_SHORT).show();
        }else if(result.getStatus() ==1){
            // Also closes the safety page through its static instance. It then posts a "close"
            // DefaultEvent and a BlacklistEvent("1") and resets msgCount to "0", on top of the
            // values cleared after a phone change.
            MineSafeActivity.instance.finish();
            //修改成功
            EventBus.getDefault().post(DefaultEvent.getInstance("close"));
            SharedPrefsUtil.putUserInfo(null);
            SharedPrefsUtil.putValue("qqPic","");
            SharedPrefsUtil.putValue("reply","");
            SharedPrefsUtil.putValue("wxPic","");
            SharedPrefsUtil.putValue("qqName","");
            SharedPrefsUtil.putValue("wxName","");
            SharedPrefsUtil.putValue("msgCount","0");
            EventBus.getDefault().post(new BlacklistEvent("1"));
            if(mTencent != null) {
                mTencent.logout(this);
            }
            //退出环信
            EaseCallUtil.getInstance().logout(()-> EMClient.getInstance().logout(true));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTimer.releaseTimer();
    }
}

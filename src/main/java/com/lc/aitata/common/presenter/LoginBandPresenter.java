/*
 * Drives binding an account identified by openid and type to a phone number. Local checks validate
 * phone, code and password through one callback each, getVerification asks getCodeOther for a
 * code, and bandOther sends the binding with the device's Android id. Server calls use
 * RxSchedulers' composition and a BaseObserver given mLoadingDialog, register their Disposable
 * with addSubscription, and report success only while the view is attached.
 */
package com.lc.aitata.common.presenter;

import android.text.TextUtils;

import com.lc.aitata.base.BaseApplication;
import com.lc.aitata.base.BasePresenter;
import com.lc.aitata.base.Constant;
import com.lc.aitata.common.contract.LoginBandContract;
import com.lc.aitata.common.entity.GetCodeResult;
import com.lc.aitata.common.entity.LoginResult;
import com.lc.aitata.net.BaseObserver;
import com.lc.aitata.net.RxSchedulers;
import com.lc.aitata.utils.PhoneNumUtil;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginBandPresenter extends BasePresenter<LoginBandContract.View> implements LoginBandContract.Model{

    public LoginBandPresenter(LoginBandContract.View mView) {
        onViewAttached(mView);
    }

    @Override
    public void checkUsername(String username) {
        // These checks use the same order and messages as the forgot-password presenter: empty
        // input, then length below Constant.LENGTH_MAX_USERNAME, then, outside debug,
        // PhoneNumUtil's format check. The first failure wins.
        if (TextUtils.isEmpty(username)) {
            getView().onCheckNameFail("请输入手机号");
            return;
        } else if (username.length() < Constant.LENGTH_MAX_USERNAME) {
            getView().onCheckNameFail("请输入正确的手机号");
            return;
        } else if (!Constant.ENVIRONMENT_IN_DEBUG && !PhoneNumUtil.isPhoneNumberValid(username)) {
            getView().onCheckNameFail("请输入正确的手机号");
            return;
        }
        getView().onCheckNameSuccess();
    }

    @Override
    public void getVerification(String mobile) {
        // The code request goes through getCodeOther, not the forgot-password endpoint. Failures
        // pass the server's error text to getVerificationFail.
        mService.getCodeOther(mobile)
                .compose(new RxSchedulers<GetCodeResult>().compose())
                .subscribe(new BaseObserver<GetCodeResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(GetCodeResult result) {
                        if (isViewAttached()) {
                            getView().getVerificationSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleError(int errorCode, String error) {
                        getView().getVerificationFail(error);
                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                });
    }

    @Override
    public void checkVerification(String code, String inputCode) {
        // The result is false if either value is null or empty, and otherwise an exact equals;
        // e.g. "123456" against "123456" gives true.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(inputCode)) {
            getView().onCheckVerification(false);
        } else {
            if (code.equals(inputCode)) {
                getView().onCheckVerification(true);
            } else {
                getView().onCheckVerification(false);
            }
        }
    }

    @Override
    public void checkPassword(String newPassword) {
        // Only one password field is checked, so unlike the reset flow there is no confirmation
        // comparison. The rules are empty input, then below LENGTH_MIN_PASSWORD, then above
        // LENGTH_MAX_PASSWORD.
        if (TextUtils.isEmpty(newPassword)) {
            getView().onCheckPsdFail("请输入密码");
            return;
        } else if (newPassword.length() < Constant.LENGTH_MIN_PASSWORD) {
            getView().onCheckPsdFail("密码长度至少6位");
            return;
        } else if (newPassword.length() > Constant.LENGTH_MAX_PASSWORD) {
            getView().onCheckPsdFail("密码长度至多18位");
            return;
        }
        getView().onCheckPsdSuccess();
    }

    @Override
    public void bandOther(String openid, int type, String mobile, String password) {
        // The Android id comes from the application singleton and is sent on every bind, alongside
        // the caller's four values.
        String android_id = BaseApplication.getInstance().getAndroidId();
        mService.getOtherBind(openid, type, mobile, password, android_id)
                .compose(new RxSchedulers<LoginResult>().compose())
                .subscribe(new BaseObserver<LoginResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(LoginResult result) {
                        if (isViewAttached()){
                            getView().onBandSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleError(int errorCode, String error) {
                        // The server's error text is handed to onBandFail as is, so the view shows
                        // whatever message the request produced.
                        getView().onBandFail(error);
                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                });
    }

    private RequestBody wrapRequestBody(String content) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), content);
    }
}

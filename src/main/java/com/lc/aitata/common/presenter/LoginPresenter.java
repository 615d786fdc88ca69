/*
 * Runs the login screen's logic: it checks phone-number and password input locally and sends
 * verification-code, password-login and third-party-login requests through mService. Every request
 * uses the same pattern. The call is composed with RxSchedulers, its Disposable is passed to
 * addSubscription, and its result goes to a LoginContract.View callback. Success callbacks run
 * only while a view is still attached. The checks are synchronous, so each one reports exactly one
 * success or failure callback before it returns.
 */
package com.lc.aitata.common.presenter;

import android.text.TextUtils;

import com.lc.aitata.base.BaseApplication;
import com.lc.aitata.base.BasePresenter;
import com.lc.aitata.base.Constant;
import com.lc.aitata.common.contract.LoginContract;
import com.lc.aitata.common.entity.GetCodeResult;
import com.lc.aitata.common.entity.LoginResult;
import com.lc.aitata.net.BaseObserver;
import com.lc.aitata.net.RxSchedulers;
import com.lc.aitata.utils.LogUtil;
import com.lc.aitata.utils.PhoneNumUtil;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Model {

    /**
     * Attaches the view at construction, so the check methods can call getView() as soon as the
     * presenter exists.
     */
    public LoginPresenter(LoginContract.View view) {
        onViewAttached(view);
    }

    /**
     * 获取验证码
     */

    @Override
    public void getVerification(String mobile) {
        LogUtil.e("验证码=", mobile);
        // Requests a code for the given mobile number; mLoadingDialog is handed to BaseObserver so
        // the request shares the presenter's loading dialog.
        mService.getCode(mobile)
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<GetCodeResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable disposable) {
                        // Registering the disposable ties this request to the presenter's
                        // subscription set instead of leaving it running on its own.
                        addSubscription(disposable);
                    }

                    @Override
                    protected void onHandleSuccess(GetCodeResult bean) {
                        // The response can arrive after the view has been detached, so success is
                        // delivered only while one is attached.
                        if (isViewAttached()) {
                            getView().getVerificationSuccess(bean);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        getView().getVerificationFail(msg);
                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }


    /**
     * 检查用户名
     */
    @Override
    public void checkUsername(String username) {
        // Checks run in order and stop at the first failure: empty, then too short, then the
        // phone-number rule.
        if (TextUtils.isEmpty(username)) {
            getView().onCheckNameFail("请输入手机号");
            return;
        }

        else if (username.length() < Constant.LENGTH_MAX_USERNAME) {
            // Input shorter than LENGTH_MAX_USERNAME fails here, so a valid name needs at least
            // that many characters.
            getView().onCheckNameFail("请输入正确的手机号");
            return;
        } else if (!Constant.ENVIRONMENT_IN_DEBUG ? PhoneNumUtil.isPhoneNumberValid(username) : Constant.ENVIRONMENT_IN_DEBUG) {
            getView().onCheckNameSuccess();
        } else getView().onCheckNameFail("请输入正确的手机号");
    }

    /**
     * 检查用户属性格式(用户名+密码)
     */
    @Override
    public void checkFormat(String username, String password) {
        // Both fields must be non-empty, and the username is checked before the password length,
        // so only the first problem found is reported.
        if (TextUtils.isEmpty(username)) {
            getView().onCheckFormatFail("请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            getView().onCheckFormatFail("请输入密码");
            return;

        } else if (!Constant.ENVIRONMENT_IN_DEBUG ? !PhoneNumUtil.isPhoneNumberValid(username) : !Constant.ENVIRONMENT_IN_DEBUG) {
            getView().onCheckFormatFail("请输入合法用户名");
            return;
        } else if (!(password.length() >= Constant.LENGTH_MIN_PASSWORD && password.length() <= Constant.LENGTH_MAX_PASSWORD)) {
            getView().onCheckFormatFail("密码格式不正确");
            return;
        }

        getView().onCheckFormatSuccess();
    }

    /**
     * 开始登录(用户名+密码)
     *
     * @param username  用户名
     * @param password  密码
     * @param checkcode 验证码
     */
    @Override
    public void startLogin(String username, String password, String checkcode) {
        // The Android ID is sent only when password is non-null and zero-length; a null or
        // non-empty password sends an empty deviceId.
        String deviceId = "";
        if (password != null && password.length() == 0) {
            deviceId = BaseApplication.getInstance().getAndroidId();
        } else deviceId = "";
        mService.startLogin(username, password, checkcode, deviceId)
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<LoginResult>(mLoadingDialog) {
                    // Holds the status from a successful response, and lives as long as this one
                    // observer.
                    private int type;

                    @Override
                    protected void onHandlePrepare(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    protected void onHandleSuccess(LoginResult bean) {
                        if (isViewAttached()) {
                            type = bean.getStatus();
                            getView().onLoginSuccess(bean);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // type is only assigned in onHandleSuccess, so for a request that fails it
                        // still holds Java's int default of 0.
                        getView().onLoginFail(type);
                    }

                    @Override
                    protected void onHandleComplete() {
                    }
                });

    }

    /**
     * 判断是否qq或微信登录
     */
    @Override
    public void ifQqorWx(String openId, int type) {
        // Sends the openId and type to getOtherLogin and passes the LoginResult to onIfQqorWx.
        mService.getOtherLogin(openId, type).compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<LoginResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    protected void onHandleSuccess(LoginResult bean) {
                        if (isViewAttached()) {
                            getView().onIfQqorWx(bean);
                        }
                    }

                    // No view callback is made on error or completion here, so the view only ever
                    // hears about success.
                    @Override
                    protected void onHandleError(int code, String msg) {

                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }


    /**
     * Wraps a string as a request body with the JSON UTF-8 media type.
     */
    private RequestBody wrapRequestBody(String param) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);
    }
}

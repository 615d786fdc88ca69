/*
 * Runs the registration screen's logic: it checks the phone number, password and entered code
 * locally, then sends code, login and registration requests through mService. Each network call
 * follows the same path. The call is composed with RxSchedulers and its Disposable goes to
 * addSubscription. Success reaches the view only while one is attached, and errors are reported
 * through the matching fail callback. Registration always sends the device's Android ID, but login
 * from this screen always sends an empty device ID.
 */
package com.lc.aitata.common.presenter;

import android.text.TextUtils;

import com.lc.aitata.base.BaseApplication;
import com.lc.aitata.base.BasePresenter;
import com.lc.aitata.base.Constant;
import com.lc.aitata.common.contract.RegisterContract;
import com.lc.aitata.common.entity.GetCodeResult;
import com.lc.aitata.common.entity.LoginResult;
import com.lc.aitata.common.entity.RegisterResult;
import com.lc.aitata.net.BaseObserver;
import com.lc.aitata.net.RxSchedulers;
import com.lc.aitata.utils.PhoneNumUtil;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Model {

    /**
     * The view is attached in the constructor, so getView() is available to every check.
     */
    public RegisterPresenter(RegisterContract.View view) {
        onViewAttached(view);
    }


    @Override
    public void checkUsername(String username) {
        // Same rules as the login screen: empty, then shorter than LENGTH_MAX_USERNAME, then the
        // phone-number rule, stopping at the first failure.
        if (TextUtils.isEmpty(username)) {
            getView().onCheckNameFail("请输入手机号");
            return;
        }

        else if (username.length() < Constant.LENGTH_MAX_USERNAME) {
            getView().onCheckNameFail("请输入正确的手机号");
            return;
        } else if (!Constant.ENVIRONMENT_IN_DEBUG ? PhoneNumUtil.isPhoneNumberValid(username) : Constant.ENVIRONMENT_IN_DEBUG) {
            getView().onCheckNameSuccess();
        } else getView().onCheckNameFail("请输入正确的手机号");
    }

    @Override
    public void getVerification(String mobile) {
        // The GetCodeResult goes to getVerificationSuccess, and the error message goes straight to
        // getVerificationFail.
        mService.getCode(mobile).compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<GetCodeResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable disposable) {
                        // Adds the disposable to the presenter's subscriptions when the request
                        // starts.
                        addSubscription(disposable);
                    }

                    @Override
                    protected void onHandleSuccess(GetCodeResult bean) {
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

    @Override
    public void checkVerification(String code, String verifyCode) {
        // The else after the inner if-else belongs to this outer if, so the result is true only
        // when both strings are non-empty and equal. For example, "1234" and "1234" give true,
        // while "" and "" give false.
        if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(verifyCode))
            if (code.equals(verifyCode)){
                getView().onCheckVerification(true);
            }else {
                getView().onCheckVerification(false);
            }else {
            getView().onCheckVerification(false);
        }
    }

    /**
     * 检查用户密码是否合法
     */
    @Override
    public void checkPassword(String password) {
        // Checks for emptiness first, then the lower and upper length bounds, reporting only the
        // first failure.
        if (TextUtils.isEmpty(password)) {
            getView().onCheckPsdFail("请输入密码");
            return;
        } else {

            //檢查密碼長度
            if (password.length() < Constant.LENGTH_MIN_PASSWORD) {
                // Uses LENGTH_MIN_PASSWORD for the test; the message text is fixed and does not
                // read the constant.
                getView().onCheckPsdFail("密码长度至少6位");
                return;
            }

            if (password.length() > Constant.LENGTH_MAX_PASSWORD) {
                // Uses LENGTH_MAX_PASSWORD for the test; like the minimum message, this text is
                // fixed.
                getView().onCheckPsdFail("密码长度至多18位");
                return;
            }
        }
        getView().onCheckPsdSuccess();
    }

    @Override
    public void startLogin(String username, String password, String checkcode) {
        // Unlike the login screen, this method never fills in the Android ID; deviceId stays empty
        // for every call.
        String deviceId = "";

        mService.startLogin(username, password, checkcode, deviceId).compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<LoginResult>(mLoadingDialog) {
                    // Set only by onHandleSuccess; a request that fails passes the default 0 to
                    // onLoginFail.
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
                        getView().onLoginFail(type);
                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }

    /**
     * 注册用户
     *
     * @param username 手机号
     * @param password 密码
     */
    @Override
    public void registerUser(String username, String password) {
        // The device's Android ID is sent with every registration, whatever the input.
        mService.registerUser(username, password, BaseApplication.getInstance().getAndroidId())
                .compose(new RxSchedulers().compose())
                .subscribe(new BaseObserver<RegisterResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    protected void onHandleSuccess(RegisterResult bean) {
                        if (isViewAttached()) {
                            // Delivers the RegisterResult only while a view is attached.
                            getView().onRegisterSuccess(bean);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        // The server's message goes to onRegisterFail as-is; the numeric code is
                        // not passed on.
                        getView().onRegisterFail(msg);
                    }

                    @Override
                    protected void onHandleComplete() {

                    }
                });
    }

    /**
     * Builds a JSON UTF-8 body from a raw string.
     */
    private RequestBody wrapRequestBody(String param) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);
    }
}

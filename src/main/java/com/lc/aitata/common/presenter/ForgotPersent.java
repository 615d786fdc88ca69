/*
 * Backs the forgot-password screen. getVerification requests a reset code, the check methods
 * validate phone, code and passwords on the device, and fotgetPas submits the new password. Each
 * local check answers synchronously through getView() with exactly one callback. The two server
 * calls use RxSchedulers' composition and a BaseObserver given mLoadingDialog, register their
 * Disposable with addSubscription, and report success only while the view is attached.
 */
package com.lc.aitata.common.presenter;

import android.text.TextUtils;

import com.lc.aitata.base.BasePresenter;
import com.lc.aitata.base.Constant;
import com.lc.aitata.common.contract.ForgotContract;
import com.lc.aitata.common.entity.ForgetResult;
import com.lc.aitata.common.entity.GetCodeResult;
import com.lc.aitata.net.BaseObserver;
import com.lc.aitata.net.RxSchedulers;
import com.lc.aitata.utils.PhoneNumUtil;

import io.reactivex.disposables.Disposable;

public class ForgotPersent extends BasePresenter<ForgotContract.View> implements ForgotContract.Model {

    public ForgotPersent(ForgotContract.View mView) {
        onViewAttached(mView);
    }

    @Override
    public void getVerification(String mobile) {
        // The mobile number goes to getForgetCode as given; success reaches onSuccess with the
        // GetCodeResult, and failure reaches onFail with the error text.
        mService.getForgetCode(mobile)
                .compose(new RxSchedulers<GetCodeResult>().compose())
                .subscribe(new BaseObserver<GetCodeResult>(mLoadingDialog) {
                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(GetCodeResult result) {
                        if (isViewAttached()) {
                            getView().onSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleError(int errorCode, String error) {
                        getView().onFail(error);
                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                });
    }

    /**
     * This is a local comparison only. The result is false when either string is null or empty, as
     * TextUtils.isEmpty treats both alike; otherwise it is an exact, case-sensitive equals, so
     * code "1234" against input "1234 " gives false.
     */
    public void checkVerification(String code, String inputCode) {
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
    public void checkUsername(String username) {
        // The checks run in order and stop at the first failure, so the view gets exactly one
        // callback: empty input first, then length below Constant.LENGTH_MAX_USERNAME, then
        // PhoneNumUtil's format check.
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
    public void checkPassword(String newPassword, String confirmPassword) {
        // Each length rule is applied to both fields before they are compared. So "abcdefg"
        // against "abc" fails on length, not on mismatch, provided "abc" is below
        // Constant.LENGTH_MIN_PASSWORD.
        if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {
            getView().onCheckPsdFail("请设置新密码");
            return;
        } else if (newPassword.length() < Constant.LENGTH_MIN_PASSWORD || confirmPassword.length() < Constant.LENGTH_MIN_PASSWORD) {
            getView().onCheckPsdFail("密码长度至少6位");
            return;
        } else if (newPassword.length() > Constant.LENGTH_MAX_PASSWORD || confirmPassword.length() > Constant.LENGTH_MAX_PASSWORD) {
            getView().onCheckPsdFail("密码长度至多18位");
            return;
        } else if (!newPassword.equals(confirmPassword)) {
            getView().onCheckPsdFail("两次密码不一致");
            return;
        }
        getView().onCheckPsdSuccess();
    }

    @Override
    public void fotgetPas(String phone, String password, String confirm_password) {
        // phone, password and confirm_password go to forgetCode unchanged; this method does not
        // call checkUsername or checkPassword itself.
        mService.forgetCode(phone, password, confirm_password)
                .compose(new RxSchedulers<ForgetResult>().compose())
                .subscribe(new BaseObserver<ForgetResult>(mLoadingDialog) {
                    private int type;

                    @Override
                    protected void onHandlePrepare(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    protected void onHandleSuccess(ForgetResult result) {
                        if (isViewAttached()) {
                            type = result.getStatus();
                            getView().onForgetSuccess(result);
                        }
                    }

                    @Override
                    protected void onHandleError(int errorCode, String error) {
                        getView().onForgetFail(type);
                    }

                    @Override
                    protected void onHandleComplete() {

                    }

                });
    }
}

/*
 * Presenter for the phone number and password change screen. Each request method gets an
 * Observable from mService, applies the RxSchedulers transformer and subscribes a BaseObserver
 * that is given mLoadingDialog. Every subscription is handed to addSubscription as soon as it is
 * prepared, and results reach the view only while it is still attached. checkUsername and
 * checkVerification make no request: they check input locally and answer through the view's
 * callbacks.
 */
package com.lc.aitata.mine.present;

import android.text.TextUtils;

import com.lc.aitata.base.BasePresenter;
import com.lc.aitata.base.Constant;
import com.lc.aitata.mine.contract.ChangeMineContract;
import com.lc.aitata.mine.entity.MineChangeResult;
import com.lc.aitata.mine.entity.VfResult;
import com.lc.aitata.net.BaseObserver;
import com.lc.aitata.net.RxSchedulers;
import com.lc.aitata.utils.PhoneNumUtil;

import io.reactivex.disposables.Disposable;

/**
 * 修改页
 */
public class ChangeMinePresent extends BasePresenter<ChangeMineContract.View> implements ChangeMineContract.Model {
    /**
     * Attaches the view in the constructor, so isViewAttached is already true when the first
     * response arrives.
     */
    public ChangeMinePresent(ChangeMineContract.View view) {
        onViewAttached(view);
    }

    @Override
    public void getVf(String user_id, String mobile) {
        mService.getChangeTelVf(user_id,mobile).compose(new RxSchedulers<VfResult>().compose()).subscribe(new BaseObserver<VfResult>(mLoadingDialog) {
            @Override
            protected void onHandlePrepare(Disposable disposable) {
                // Hands the disposable to BasePresenter so the in-flight request is tracked along
                // with the presenter's other subscriptions.
                addSubscription(disposable);

            }

            @Override
            protected void onHandleSuccess(VfResult vfResult) {
                // The response can come back after the screen has gone, so the view callback runs
                // only while a view is still attached.
                if (isViewAttached()) {
                    getView().onGetSuccess(vfResult);
                }
            }

            @Override
            protected void onHandleError(int code, String msg) {
                // Server errors from the verification-code request, the phone change and the
                // password change all end up in the same onGetFail callback with the server's
                // message.
                getView().onGetFail(msg);
            }

            @Override
            protected void onHandleComplete() {

            }
        });
    }

    @Override
    public void getChange(String user_id, String mobile) {
        // Sends the new mobile for user_id. Success goes to onChangeSuccess, which keeps it apart
        // from the verification-code reply.
        mService.getChangeTel(user_id,mobile).compose(new RxSchedulers<MineChangeResult>().compose()).subscribe(new BaseObserver<MineChangeResult>(mLoadingDialog) {
            @Override
            protected void onHandlePrepare(Disposable disposable) {
                addSubscription(disposable);

            }

            @Override
            protected void onHandleSuccess(MineChangeResult result) {
                if (isViewAttached()) {
                    getView().onChangeSuccess(result);
                }
            }

            @Override
            protected void onHandleError(int code, String msg) {
                getView().onGetFail(msg);
            }

            @Override
            protected void onHandleComplete() {

            }
        });
    }

    @Override
    public void getChangePas(String userId,String oldPass, String newPas,String surePas) {
        // All four values go to the server in this order. This method does not compare newPas with
        // surePas.
        mService.getChangePas
                (userId,oldPass,newPas,surePas).compose(new RxSchedulers<MineChangeResult>().compose()).subscribe(new BaseObserver<MineChangeResult>(mLoadingDialog) {
            @Override
            protected void onHandlePrepare(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            protected void onHandleSuccess(MineChangeResult result) {
                if (isViewAttached()) {
                    getView().onChangePasSuccess(result);
                }
            }

            @Override
            protected void onHandleError(int code, String msg) {
                getView().onGetFail(msg);
            }

            @Override
            protected void onHandleComplete() {

            }
        });
    }

    @Override
    public void checkUsername(String userName) {
        // Checks run in a fixed order and stop at the first failure. An empty input gives
        // "请输入手机号", and a string shorter than LENGTH_MAX_USERNAME gives "请输入正确的手机号" without any
        // pattern check.
        if (TextUtils.isEmpty(userName)) {
            getView().onCheckNameFail("请输入手机号");
            return;
        }
        if (userName.length() < Constant.LENGTH_MAX_USERNAME) {
            getView().onCheckNameFail("请输入正确的手机号");
            return;
        }
        // In a debug environment the PhoneNumUtil pattern check is skipped, so any input long
        // enough passes.
        if (!Constant.ENVIRONMENT_IN_DEBUG) {
            if (!PhoneNumUtil.isPhoneNumberValid(userName)) {
                getView().onCheckNameFail("请输入正确的手机号");
                return;
            }
        }
        getView().onCheckNameSuccess();
    }

    /**
     * 判断验证码
     *
     * @param vf
     * @param vf1
     */
    @Override
    public void checkVerification(String vf, String vf1) {
        // If either code is empty the result is false before any comparison is made.
        if (TextUtils.isEmpty(vf) || TextUtils.isEmpty(vf1)) {
            getView().onCheckVerification(false);
            return;
        }
        // The match is exact and case-sensitive. "1234" against "1234" reports true, and "1234"
        // against "1235" reports false.
        if (vf.equals(vf1)) {
            getView().onCheckVerification(true);
        } else {
            getView().onCheckVerification(false);
        }
    }
}

/*
 * Base RxJava observer for network results: it turns Observer events into four hooks for
 * subclasses and drives an optional LoadingDialog along the way. Its order is onHandlePrepare on
 * subscribe, then onHandleSuccess or onHandleError for each emission, then onHandleComplete on
 * normal completion. A result counts as a success only if its own isSuccess says so, so a response
 * the server returns without error can still reach onHandleError. Transport failures are turned
 * into an HTTP status code with a localized message, or into code 1.
 */
package com.lc.aitata.net;

import android.util.Log;

import com.google.gson.Gson;
import com.lc.aitata.R;
import com.lc.aitata.base.BaseApplication;
import com.lc.aitata.base.BaseResult;
import com.lc.aitata.widget.dialog.LoadingDialog;

import java.net.HttpURLConnection;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

/**
 * Description:base observer
 */
public abstract class BaseObserver<T extends BaseResult> implements Observer<T> {
    private static final String TAG = "BaseObserver";
    /**
     * Null when no dialog is used; every dialog call below checks for null first.
     */
    private LoadingDialog mDialog;

    protected BaseObserver() {
        mDialog = null;
    }

    protected BaseObserver(LoadingDialog dialog) {
        mDialog = dialog;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Shows the dialog only if it is not already showing, since several observers can share
        // one dialog.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }

        onHandlePrepare(disposable);
    }

    @Override
    public void onNext(T t) {
        // Serializes each result to JSON with Gson and logs it, on every emission.
        Log.d("onNext", "onNext:" + new Gson().toJson(t));
        if (t.isSuccess()) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismissWithSuccess(null);
            }

            onHandleSuccess(t);
        } else {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismissWithFailure(null);
            }

            // A failed result reaches subclasses with code 1, through the private overload below.
            onHandleError(t.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismissWithFailure(null);
        }

        // Known HTTP statuses are mapped to string resources; other statuses get the exception's
        // own message, and non-HTTP throwables such as timeouts are passed on with code 1.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;

            switch (httpException.code()) {
                case HttpURLConnection.HTTP_BAD_GATEWAY:
                    onHandleError(httpException.code(), BaseApplication.getContext().getString(R.string.code_network_error_502));
                    break;
                case HttpURLConnection.HTTP_INTERNAL_ERROR:
                    onHandleError(httpException.code(), BaseApplication.getContext().getString(R.string.code_network_error_500));
                    break;
                case HttpURLConnection.HTTP_FORBIDDEN:
                    onHandleError(httpException.code(), BaseApplication.getContext().getString(R.string.code_network_error_403));
                    break;
                case HttpURLConnection.HTTP_UNAVAILABLE:
                    onHandleError(httpException.code(), BaseApplication.getContext().getString(R.string.code_network_error_503));
                    break;
                case 505:
                    onHandleError(httpException.code(), BaseApplication.getContext().getString(R.string.code_network_error_505));
                    break;
                case HttpURLConnection.HTTP_NOT_FOUND:
                    onHandleError(httpException.code(), BaseApplication.getContext().getString(R.string.code_network_error_404));
                    break;
                case HttpURLConnection.HTTP_BAD_REQUEST:
                    onHandleError(httpException.code(), BaseApplication.getContext().getString(R.string.code_network_error_400));
                    break;
                default:
                    onHandleError(httpException.code(), httpException.getMessage());
                    break;
            }
        } else {
            onHandleError(e.getMessage());
        }
    }

    @Override
    public void onComplete() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Drops the dialog reference once the stream completes; the onError path does not clear
        // it.
        mDialog = null;

        // Called only on normal completion, because RxJava ends the stream with onError instead of
        // onComplete, so subclasses see no onHandleComplete after an error.
        onHandleComplete();
    }

    /**
     * Code 1 marks failures that carry no HTTP status: failed results and non-HTTP exceptions.
     */
    private void onHandleError(String hint) {
        onHandleError(1, hint);
    }

    protected abstract void onHandlePrepare(Disposable disposable);

    protected abstract void onHandleSuccess(T result);

    protected abstract void onHandleComplete();

    protected abstract void onHandleError(int code, String hint);
}

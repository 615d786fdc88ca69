/*
 * Wraps a spinner Dialog, built on first use, so that background callbacks can show and hide it.
 * Every public call records the wanted state in mShowing on the caller's thread. It then runs the
 * UI work through runOnMain, either inline on the main thread or posted in call order to a
 * main-looper Handler. The show task rechecks mShowing, so a dismiss made before a posted show
 * runs wins. One Dialog is built on the first show and reused.
 */
package com.lc.aitata.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 加载中: a spinner shown while a request runs. show and the dismiss calls may come from any
 * thread; they run on the main thread. Created with LoadingDialog.with(activity).create().
 */
public class LoadingDialog {

    private Activity mActivity;
    private Dialog mDialog;
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread created this
     * object.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Whether show was called last, set at once on the calling thread.
     */
    private volatile boolean mShowing;

    private LoadingDialog(Activity activity) {
        mActivity = activity;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private Activity mActivity;

        private Builder(Activity activity) {
            mActivity = activity;
        }

        public LoadingDialog create() {
            return new LoadingDialog(mActivity);
        }
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void show() {
        mShowing = true;
        runOnMain(() -> {
            // Example: a worker calls show() and then dismiss(), which queues both tasks; when the
            // show task runs, mShowing is already false, so nothing appears. A finishing activity
            // also gets no dialog.
            if (!mShowing || mActivity == null || mActivity.isFinishing()) {
                return;
            }
            // Built only on the main thread and only once; later shows reuse it.
            if (mDialog == null) {
                mDialog = buildDialog();
            }
            mDialog.show();
        });
    }

    public void dismiss() {
        mShowing = false;
        runOnMain(() -> {
            // Does nothing when the dialog was never built or is already hidden.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Closes the spinner; a non-empty text is shown as a short toast.
     */
    public void dismissWithSuccess(String text) {
        dismissWithText(text);
    }

    /**
     * Behaves exactly like dismissWithSuccess.
     */
    public void dismissWithFailure(String text) {
        dismissWithText(text);
    }

    private void dismissWithText(String text) {
        dismiss();
        if (!TextUtils.isEmpty(text)) {
            // Off the main thread, the toast is queued after the dismiss task, so it appears as
            // the spinner closes.
            runOnMain(() -> Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show());
        }
    }

    private void runOnMain(Runnable runnable) {
        // On the main thread the work runs at once, keeping calls in program order; from other
        // threads it is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    private Dialog buildDialog() {
        Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = mActivity.getResources().getDisplayMetrics().density;
        // 20 dp of padding, which is 40 px at density 2.0; the text gets half of it above.
        int pad = (int) (20 * density);
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(8 * density);
        // The dark rounded card is the only visible background, because the window itself is
        // transparent and not dimmed.
        root.setBackground(bg);
        root.addView(new ProgressBar(mActivity));
        TextView tv = new TextView(mActivity);
        tv.setText("加载中...");
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(14);
        tv.setPadding(0, pad / 2, 0, 0);
        root.addView(tv);
        dialog.setContentView(root);
        // Outside taps cannot close the dialog, but the back key can; the cancel listener then
        // clears mShowing so isShowing stays in step.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(d -> mShowing = false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0f);
        return dialog;
    }
}

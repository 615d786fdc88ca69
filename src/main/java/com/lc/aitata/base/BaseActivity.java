/*
 * Base for the app's activities. It fixes the screen to portrait with the primary status bar color
 * and sets the layout. It then has the subclass create its presenter and initialize its views, in
 * that order. It also filters clicks, hides the keyboard, starts other activities through one
 * reused Intent, and registers with BaseApplication on create and unregisters on destroy.
 */
package com.lc.aitata.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lc.aitata.R;
import com.lc.aitata.utils.AgentUtil;
import com.lc.aitata.utils.StatusBarUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView, View.OnClickListener {
    protected final String TAG = getClass().getSimpleName();
    /**
     * Set by the subclass in createPresenter and may stay null, which onDestroy allows for.
     */
    protected T mPresenter;
    protected RxPermissions mPermissionManager;
    private InputMethodManager mInputMethodManager;
    private Intent mJumpIntent;
    private boolean mRootActivity = false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the launcher starts this activity into a task that already has a root, the
        // duplicate finishes at once and the rest of setup is skipped.
        if (!isTaskRoot() && getIntent() != null) {
            String action = getIntent().getAction();
            if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) &&
                    Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setStatusBarColor(this, R.color.colorPrimary,false);
        if (bindContentLayout() != 0)
            setContentView(bindContentLayout());
        // The presenter is created before initContentChildView, so views set up there can already
        // use mPresenter.
        createPresenter();
        mPermissionManager = new RxPermissions(this);
        mPermissionManager.setLogging(true);
        initContentChildView();
        mJumpIntent = new Intent();
        BaseApplication.getInstance().addActivity(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.onViewDetached();
        BaseApplication.getInstance().removeActivity(this);
    }

    @Override
    public void onClick(View v) {
        // Only clicks that AgentUtil.isValidClick accepts reach onAntiShakeClick, after the
        // keyboard is hidden.
        if (AgentUtil.isValidClick(v)) {
            hideKeyBoard(v);
            onAntiShakeClick(v);
        }
    }

    @Override
    public void onBackPressed() {
        // A root activity sends the app to the home screen instead of finishing, so it stays in
        // the background.
        if (mRootActivity) {
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            startActivity(homeIntent);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 标记当前Activity为Root Activity，按返回键时不直接退出，而是手动启动Home Activity
     */
    protected void tagRootActivity() {
        mRootActivity = true;
    }

    @LayoutRes
    protected abstract int bindContentLayout();

    /**
     * 对于页面内容的初始化，在设置完contentView之后加载内容之前
     */
    protected abstract void initContentChildView();

    /**
     * 创建Presenter，在initContentChildView之前，初始在此
     */
    protected abstract void createPresenter();

    protected abstract void onAntiShakeClick(View view);

    protected void jump2Target(Context context, Class<?> targetActivity) {
        jump2Target(context, targetActivity, false, null, -1);
    }

    protected void jump2Target(Context context, Class<?> targetActivity, boolean finishSelf) {
        jump2Target(context, targetActivity, finishSelf, null, -1);
    }

    protected void jump2Target(Context context, Class<?> targetActivity, boolean finishSelf, Bundle data) {
        jump2Target(context, targetActivity, finishSelf, data, -1);
    }

    protected void jump2Target(Context context, Class<?> targetActivity, boolean finishSelf, Bundle data, int requestCode) {
        mJumpIntent.setClass(context, targetActivity);
        // The extras are this jump's only, so an earlier jump's bundle is not handed on.
        mJumpIntent.replaceExtras(data);
        // The shorter overloads pass -1, which means a plain startActivity; any requestCode of 0
        // or more uses startActivityForResult.
        if (requestCode > -1)
            startActivityForResult(mJumpIntent, requestCode);
        else
            startActivity(mJumpIntent);
        // The target is started before finish runs.
        if (finishSelf)
            finish();
    }

    protected void hideKeyBoard(View v) {
        if (mInputMethodManager == null)
            mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public String getEtContent(EditText et) {
        return et.getText().toString().trim();
    }

    public void showToastShort(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToastLong(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * A null or empty msg falls back to a generic message; either way the activity finishes after
     * the toast.
     */
    protected void whenException(String msg) {
        if (TextUtils.isEmpty(msg))
            showToastShort("程序发生未知错误，请退出重试");
        else
            showToastShort(msg);
        finish();
    }

    /**
     * Only a null bundle counts as an error, and it finishes the activity through whenException.
     */
    protected void getDeliveryInfo(Bundle bundle, String msg) {
        if (bundle == null) {
            whenException(msg);
        }
    }

}

/*
 * Base for the app's fragments: it inflates the layout given by bindContentLayout, then in
 * onViewCreated creates the presenter, sets up RxPermissions and hands the view to
 * initContentChildView, in that order. Clicks pass through a debounce check before reaching
 * onAntiShakeClick, and jump2Target starts other activities from one reused Intent. The presenter
 * is detached in onDestroy, and the toast, keyboard and jump helpers use the host activity
 * captured in onCreate.
 */
package com.lc.aitata.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lc.aitata.utils.AgentUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * <dt>功能:</dt>
 * <dd>描述: Fragment基类</dd>
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView, View.OnClickListener {

    protected final String TAG = getClass().getSimpleName();

    /**
     * The state bundle given to onCreate; null on a fresh start and non-null when the fragment is
     * recreated.
     */
    protected Bundle mBundle;

    /**
     * 获取Presenter
     */
    protected T mPresenter;

    /**
     * Host activity captured in onCreate; the toast, keyboard and jump helpers use it, so they
     * need the fragment to have been created first.
     */
    protected FragmentActivity mContext;

    private InputMethodManager mInputMethodManager;
    /**
     * 需要跳转的Activity的意图
     */
    private Intent mJumpIntent;

    /**
     * RxPermissions权限处理
     */
    protected RxPermissions mPermissionManager;

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        mBundle = savedInstanceState;
        // One Intent is reused by every jump2Target call; its target class and extras are reset on
        // each call.
        mJumpIntent = new Intent();
    }

    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    /**
     * 如果一个fragment处于show/hide状态而不是add/remove状态,并且在当前activity中占据大面积区域，那么最好把他的状态保存下来
     *
     * @param outState
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(bindContentLayout(), container, false);
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter comes first so initContentChildView can already call into it;
        // RxPermissions is created again each time the view is rebuilt.
        createPresenter();
        mPermissionManager = new RxPermissions(this);
        mPermissionManager.setLogging(true);
        initContentChildView(view);
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detached in onDestroy rather than onDestroyView, so requests keep running across a view
        // rebuild and are disposed only when the fragment itself goes.
        if (mPresenter != null)
            mPresenter.onViewDetached();
    }

    @Override
    public void onClick(View v) {//防抖动
        // Clicks that AgentUtil rejects are dropped without reaching onAntiShakeClick.
        if (AgentUtil.isValidClick(v)) {
            onAntiShakeClick(v);
        }
    }

    /**
     * @param context
     * @param cls
     */
    @SuppressWarnings("unused")
    protected void jump2Target(Context context, @NonNull Class<?> cls) {
        // A request code of -1 means a plain start with no result expected.
        jump2Target(context, cls, false, null, -1);
    }

    @SuppressWarnings("unused")
    protected void jump2Target(Context context, @NonNull Class<?> cls, boolean finish) {
        jump2Target(context, cls, finish, null, -1);
    }

    @SuppressWarnings("unused")
    protected void jump2Target(Context context, @NonNull Class<?> cls, boolean finish, Bundle bundle) {
        jump2Target(context, cls, finish, bundle, -1);
    }

    protected void jump2Target(Context context, @NonNull Class<?> cls, boolean finish, Bundle bundle, int requestCode) {

        mJumpIntent.setClass(context, cls);
        // The extras are this jump's only, so an earlier jump's bundle is not handed on.
        mJumpIntent.replaceExtras(bundle);

        // Any request code of 0 or more starts for a result that returns to this fragment's
        // onActivityResult; 0 does, -1 does not.
        if (requestCode > -1) {
            startActivityForResult(mJumpIntent, requestCode);
        } else {
            startActivity(mJumpIntent);
        }

        // Closes the host activity, not just this fragment, after the new one has been started.
        if (finish) {
            mContext.finish();
        }
    }


    protected void hideKeyBoard() {
        // The input manager is looked up once and then cached.
        if (mInputMethodManager == null) {
            mInputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        View focusView = mContext.getCurrentFocus();
        // With nothing focused there is no window token to use, so the keyboard is left as it is.
        if (focusView == null) {
            return;
        }
        mInputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
    }

    protected abstract int bindContentLayout();

    /**
     * 由于view会先走initview所以getPresenter.xxx()会空指针, 所以需要先把presenter创建出来
     *
     * @see #mPresenter
     */
    protected abstract void createPresenter();

    protected abstract void initContentChildView(View view);

    /**
     * click事件
     *
     * @param v
     */
    protected abstract void onAntiShakeClick(View v);

    public String getEditTextContent(EditText editText) {
        // Leading and trailing whitespace is trimmed, so a field of only spaces yields an empty
        // string.
        return editText.getText().toString().trim();
    }

    public void showToastShort(String hint) {
        Toast.makeText(mContext, hint, Toast.LENGTH_SHORT).show();
    }

    public void showToastLong(String hint) {
        Toast.makeText(mContext, hint, Toast.LENGTH_LONG).show();
    }

    public Bundle getSavedInstanceState() {
        return mBundle;
    }

}

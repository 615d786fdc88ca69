/*
 * Shows a static about page. The title-bar back area is its only click target, and closing the
 * activity is its only action.
 */
package com.lc.aitata.mine.activity;

import android.view.View;
import android.widget.FrameLayout;

import com.lc.aitata.R;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.utils.StatusBarUtil;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity{

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        FrameLayout flTitleBack = findViewById(R.id.fl_title_back);
        flTitleBack.setOnClickListener(this);
    }

    @Override
    protected void onAntiShakeClick(View v) {
        // Only the back area is registered with this listener, so every other id falls to the
        // empty default.
        switch (v.getId()) {
            case R.id.fl_title_back:
                finish();
                break;

            default:
                break;
        }
    }

}

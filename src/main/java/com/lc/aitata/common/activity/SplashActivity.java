/*
 * Shows the splash layout, then opens DispatchActivity with type home and finishes once the
 * remaining splash time has passed. calculateSplashTime must run before postDelayed, because it
 * shortens mDurationTime by the time elapsed since the stored startup timestamp.
 */
package com.lc.aitata.common.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.lc.aitata.R;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.base.Constant;
import com.lc.aitata.utils.LogUtil;
import com.lc.aitata.utils.SharedPrefsUtil;

public class SplashActivity extends BaseActivity {

    private long mDurationTime = Constant.DURATION_SPLASH;

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void initContentChildView() {
        /**
         *  判断系统版本，设置全面屏显示
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        calculateSplashTime();

        new Handler().postDelayed(() -> {
            Intent intent = new Intent(SplashActivity.this, DispatchActivity.class);
            intent.putExtra("type","home");
            startActivity(intent);
            finish();
        }, mDurationTime);
    }

    @Override
    protected void onAntiShakeClick(View v) {

    }

    /**
     * 计算剩余启动时间
     */
    private void calculateSplashTime() {
        long applicationTime = SharedPrefsUtil.getValue(Constant.SP_STARTUP_TIME, 0L);
        long realStartupTime = System.currentTimeMillis() - applicationTime;
        LogUtil.i("Splash last time is " + realStartupTime +" ms");
        // Example: a 3000 ms duration with 800 ms elapsed leaves 2200 ms. A negative result,
        // including when no timestamp was stored (default 0), makes postDelayed run at once.
        mDurationTime -= realStartupTime;
        LogUtil.i("Splash duration time is " + mDurationTime + " ms");
    }
}

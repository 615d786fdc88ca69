/*
 * Screen shown after a payment, drawn as success or failure from a boolean extra.
 * initContentChildView reads the extra through getDeliveryInfo, fills the icon, text and two
 * buttons, and posts the title as an event. onAntiShakeClick then routes the three taps. Both
 * outcomes flag the cart as changed.
 */
package com.lc.aitata.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.easecallkit.base.EaseCallFloatWindow;
import com.lc.aitata.R;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.base.Constant;
import com.lc.aitata.base.DefaultEvent;
import com.lc.aitata.common.activity.DispatchActivity;
import com.lc.aitata.message.activity.CustomEaseCallActivity;
import com.lc.aitata.utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付结果界面
 */
public class PayResultActivity extends BaseActivity {
    public static final String EXTRA_PAY_RESULT = "extra_pay_result";//支付结果类型

    public static final int PAY_FROM_DETAIL_PRODUCT = 0;
    public static final int PAY_FROM_DETAIL_ORDER = 1;
    public static final int PAY_FROM_LIST_ORDER = 2;
    public static final int PAY_FROM_CART = 3;

    private boolean mResultType;//支付结果类型，true表示成功，false表示失败

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void getDeliveryInfo(Bundle bundle, String uuidPassword) {
        super.getDeliveryInfo(bundle, uuidPassword);
        // A missing key yields false, so the failure layout is shown.
        mResultType = bundle.getBoolean(EXTRA_PAY_RESULT);
    }

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initContentChildView() {
        // Called with the intent extras before any view is filled, because mResultType decides
        // which layout branch runs below.
        getDeliveryInfo(getIntent().getExtras(), null);
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        TextView titleText = findViewById(R.id.tv_title_text);
        FrameLayout backLayout = findViewById(R.id.fl_title_back);
        ImageView resultIcon = findViewById(R.id.iv_pay_result);
        TextView resultText = findViewById(R.id.tv_pay_result);
        TextView mainButton = findViewById(R.id.tv_pay_main);
        TextView otherButton = findViewById(R.id.tv_pay_other);

        titleText.setText(R.string.label_pay_result);
        // Subscribers receive the page title string as the event payload.
        EventBus.getDefault().post(DefaultEvent.getInstance(getString(R.string.label_pay_result)));

        // Set on success and on failure alike.
        Constant.MARK_CART_CHANGED = true;

        if (mResultType) {//支付成功
            Glide.with(this).load(R.drawable.ic_pay_result_success).into(resultIcon);
            resultText.setText(R.string.label_pay_success);
            mainButton.setText(R.string.label_pay_check_order);
            otherButton.setText(R.string.label_pay_back_home);

            // After a successful payment, getCDTTime(true) is invoked on the call activity, but
            // only while the call float window shows and that instance exists.
            if (EaseCallFloatWindow.getInstance().isShowing()) {
                if (CustomEaseCallActivity.getInstance() != null) {
                    CustomEaseCallActivity.getInstance().getCDTTime(true);
                }
            }
        } else {
            Glide.with(this).load(R.drawable.ic_pay_result_fail).into(resultIcon);
            resultText.setText(R.string.label_pay_fail);
            mainButton.setText(R.string.label_pay_retry);
            otherButton.setText(R.string.label_pay_back_order);
        }

        // The activity itself handles these clicks, and they arrive in onAntiShakeClick.
        backLayout.setOnClickListener(this);
        mainButton.setOnClickListener(this);
        otherButton.setOnClickListener(this);
    }

    @Override
    protected void onAntiShakeClick(View view) {
        switch (view.getId()) {
            case R.id.fl_title_back:
                finish();
                break;
            case R.id.tv_pay_main:
                // On success, opens DispatchActivity with type "mine" and closes this screen; on
                // failure, the retry button only closes this screen.
                if (mResultType) {
                    Intent intent = new Intent(this, DispatchActivity.class);
                    intent.putExtra("type", "mine");
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
                break;
            // The second button closes the screen for both outcomes.
            case R.id.tv_pay_other:
                finish();
                break;
            default:
                break;
        }
    }
}

/*
 * Shows one of several text pages in a WebView. The launching Intent's "type" extra picks the
 * title and which WebPresent request to start, and onGetSuccess later loads the URL that request
 * returns. Tapping the title bar's back area closes the screen.
 */
package com.lc.aitata.common.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lc.aitata.R;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.mine.contract.WebContract;
import com.lc.aitata.mine.entity.WebResult;
import com.lc.aitata.mine.present.WebPresent;
import com.lc.aitata.utils.StatusBarUtil;

public class WebActivity extends BaseActivity<WebPresent> implements WebContract.View {
    private WebView wv;

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        FrameLayout fl_title_back = findViewById(R.id.fl_title_back);
        fl_title_back.setOnClickListener(this);
        wv = findViewById(R.id.wv);
        TextView tv_title_text = findViewById(R.id.tv_title_text);
        // The extra must be pingtai, yonghu, yinsi or us. Any other value leaves the title
        // unchanged and starts no request, so the WebView stays blank.
        String type = getIntent().getStringExtra("type");
        if (type.equals("pingtai")) {
            tv_title_text.setText("平台介绍");
            mPresenter.getPingtai();
        } else if (type.equals("yonghu")) {
            tv_title_text.setText("用户协议");
            mPresenter.getYonghu();
        } else if (type.equals("yinsi")) {
            tv_title_text.setText("隐私政策");
            mPresenter.getYinsi();
        } else if (type.equals("us")) {
            tv_title_text.setText("关于我们");
            mPresenter.getAboutUs();
        }
    }


    @Override
    protected void createPresenter() {
        mPresenter = new WebPresent(this);
    }

    @Override
    protected void onAntiShakeClick(View view) {
        switch (view.getId()) {
            case R.id.fl_title_back:
                finish();
                break;
        }
    }

    @Override
    public void onGetSuccess(WebResult result) {
        // WebPresent calls this when its request succeeds, and the page address is taken from the
        // web_url field of the response data.
        wv.loadUrl(result.getData().getWeb_url());
    }
}

/*
 * Shows a web page in a WebView under a fixed title, with a back button that closes the screen.
 * The url extra is loaded only when the type extra equals "1"; any other type shows the title over
 * an empty page.
 */
package com.lc.aitata.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lc.aitata.R;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.utils.StatusBarUtil;

public class WebBannerActivity extends BaseActivity {

    private WebView wv;
    @Override
    protected void createPresenter() {

    }

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite,true);
        FrameLayout flTitleBack = findViewById(R.id.fl_title_back);
        flTitleBack.setOnClickListener(this);
        wv = findViewById(R.id.wv);
        TextView tvTitle = findViewById(R.id.tv_title_text);

        String type = getIntent().getStringExtra("type");
        String url = getIntent().getStringExtra("url");

        tvTitle.setText("热门专题");
        // type must be present in the intent, since equals is called on it directly.
        if (type.equals("1")){
            wv.loadUrl(url);
        }
    }

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()){
            case R.id.fl_title_back:
                finish();
        }
    }
}

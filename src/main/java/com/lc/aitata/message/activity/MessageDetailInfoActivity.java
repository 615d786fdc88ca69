/*
 * Shows one system message as HTML. The message id arrives as the Intent extra "id" and is passed
 * to MessageDetailInfoPresent during view setup. The content from onGetSuccess is run through
 * HtmlFormat.getNewContent and loaded into a WebView with no base URL as UTF-8 text/html.
 */
package com.lc.aitata.message.activity;

import android.view.View;
import android.webkit.WebView;

import com.lc.aitata.R;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.message.contract.MessageDetailInfoContract;
import com.lc.aitata.message.entity.MessageDetailResult;
import com.lc.aitata.message.present.MessageDetailInfoPresent;
import com.lc.aitata.utils.HtmlFormat;
import com.lc.aitata.utils.StatusBarUtil;

public class MessageDetailInfoActivity extends BaseActivity<MessageDetailInfoPresent> implements MessageDetailInfoContract.View {
    private WebView webView;
    @Override
    protected int bindContentLayout() {
        return R.layout.activity_message_list_info;
    }

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
         // The id comes from the launching Intent; a missing extra gives null, which is passed on
         // to the presenter.
         String id = getIntent().getStringExtra("id");
        webView = findViewById(R.id.wv);
        findViewById(R.id.fl_title_back).setOnClickListener(this);
        mPresenter.getSysDetailInfo(id);
    }

    @Override
    protected void createPresenter() {
        mPresenter =new MessageDetailInfoPresent(this);
    }

    @Override
    protected void onAntiShakeClick(View view) {
        switch (view.getId()){
            case R.id.fl_title_back:
                finish();
                break;
        }
    }

    @Override
    public void onGetSuccess(MessageDetailResult data) {
        // With a null base URL, relative links in the content have no base to resolve against.
        webView.loadDataWithBaseURL(null, HtmlFormat.getNewContent( data.getData().getLc_content()), "text/html", "utf-8", null);

    }

    @Override
    public void onGetFail(String msg) {

    }
}

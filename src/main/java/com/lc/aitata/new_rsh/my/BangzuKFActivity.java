/*
 * Shows one help article: the "position" extra is sent to getServer_helpXQ at startup, and
 * onServerhelpXQ fills the title and body. The other MineFriendContract callbacks are left empty
 * because this screen makes no other request.
 */
package com.lc.aitata.new_rsh.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.aitata.R;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.mine.contract.MineFriendContract;
import com.lc.aitata.mine.entity.MineFriendResult;
import com.lc.aitata.mine.present.MineFriendPresent;
import com.lc.aitata.new_rsh.my.entity.ServerHelpResult;
import com.lc.aitata.new_rsh.my.entity.ServerHelpxqResult;
import com.lc.aitata.utils.StatusBarUtil;

/**
 * 帮助页面
 */
public class BangzuKFActivity extends BaseActivity<MineFriendPresent> implements MineFriendContract.View {

    private FrameLayout fl_title_back;
    private ImageView Im_sdewrfadf;
    private TextView tv_wenti_tit;
    private TextView tv_wenti_content;
    @Override
    protected void createPresenter() {
        mPresenter = new MineFriendPresent(this);
    }

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_mine_bangzu;
    }

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        fl_title_back =findViewById(R.id.fl_title_back);
        fl_title_back.setOnClickListener(this);
        tv_wenti_tit = findViewById(R.id.tv_wenti_tit);
        tv_wenti_content = findViewById(R.id.tv_wenti_content);
        // A missing "position" extra is passed on as null; the request starts before any text is
        // shown.
        mPresenter.getServer_helpXQ(getIntent().getStringExtra("position"));
    }

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()) {
            case R.id.fl_title_back:
                finish();
                break;
        }
    }


    /**
     * The contract requires these callbacks, but this screen only asks for help details, so they
     * do nothing.
     */
    @Override
    public void onGetSuccess(MineFriendResult result) {

    }

    @Override
    public void onServerhelp(ServerHelpResult result) {

    }

    @Override
    public void onServerhelp_fail(String msg) {

    }

    @Override
    public void onServerhelpXQ(ServerHelpxqResult result) {
        // Only status 1 fills the views; any other status leaves the title and body blank without
        // an error message.
        if (result.getStatus()==1){
            tv_wenti_tit.setText(result.getData().getLc_title());
            tv_wenti_content.setText(result.getData().getLc_content());
        }
    }
}

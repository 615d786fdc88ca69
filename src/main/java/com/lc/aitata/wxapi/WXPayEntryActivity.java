/*
 * Passes each launch intent to the app's WeChat API object, which calls back onReq or onResp on
 * this activity. onResp turns a pay response into a launch of PayResultActivity and then closes
 * this screen.
 */
package com.lc.aitata.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lc.aitata.base.BaseApplication;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付回调窗口: the WeChat SDK delivers a pay response here; it is handed on to PayResultActivity.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.getWXManager().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest intent when the running activity is
        // reused.
        setIntent(intent);
        BaseApplication.getWXManager().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent(this, PayResultActivity.class);
            // The extra is true only for ERR_OK; any other code, a cancel included, sends false.
            intent.putExtra(PayResultActivity.EXTRA_PAY_RESULT, baseResp.errCode == BaseResp.ErrCode.ERR_OK);
            startActivity(intent);
        }
        // finish runs for every response, pay or not, so this screen never stays open.
        finish();
    }
}

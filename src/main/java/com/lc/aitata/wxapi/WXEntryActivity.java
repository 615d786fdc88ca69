/*
 * Receives WeChat SDK callbacks and carries a WeChat login through to an app session. A successful
 * auth response yields a code, which is exchanged over HTTP for an access token and an openid. The
 * presenter then checks whether that openid is bound and answers in onCheckStatus. A bound account
 * is stored and sent home; for an unbound one, the WeChat profile is fetched and
 * LoginBandTelActivity opens with the openid. mAccessToken and mOpenId are written on the OkHttp
 * callback thread and read in later steps, and mDialog spans the whole chain.
 */
package com.lc.aitata.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.gson.Gson;
import com.lc.aitata.R;
import com.lc.aitata.base.DefaultEvent;
import com.lc.aitata.common.activity.DispatchActivity;
import com.lc.aitata.common.activity.LoginBandTelActivity;
import com.lc.aitata.common.entity.LoginResult;
import com.lc.aitata.utils.SharedPrefsUtil;
import com.lc.aitata.widget.dialog.LoadingDialog;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信回调窗口
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler, WeChatContract.View {

    /**
     * App id used to create the SDK API object and in the code exchange.
     */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Sent only in the code-for-token request.
     */
    private static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    private IWXAPI wxapi;
    private LoadingDialog mDialog;
    private String mAccessToken, mOpenId;
    private WeChatPresenter mPresenter;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current and hands the new intent to the SDK, which calls onReq or
        // onResp.
        setIntent(intent);
        wxapi.handleIntent(intent, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);

        // The API object must exist before handleIntent, which dispatches to onResp on this
        // activity.
        wxapi = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID);
        wxapi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Any code other than OK closes the screen without starting a request.
        if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
            //取消、拒绝或出错时直接退出
            finish();
        } else {
            //分享消息的回调，直接退出
            if (baseResp.getType() == 2) {
                finish();
                return;
            }
            // The dialog and presenter are created before the request, because getAccessToken
            // shows the dialog and its callback uses the presenter.
            mDialog = LoadingDialog.with(this).create();
            mPresenter = new WeChatPresenter(this);
            //返回微信登录的结果
            String code = ((SendAuth.Resp) baseResp).code;
            // Posts the toggleWeChat event before the code exchange begins.
            EventBus.getDefault().post(DefaultEvent.getInstance("toggleWeChat"));
            getAccessToken(code);
        }
    }

    /**
     * 获取AccessToken
     *
     * @param code 微信授权码
     */
    private void getAccessToken(String code) {
        // Shows the loading dialog once; it stays up until a failure, the bound-account path or
        // the profile request closes it.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }

        OkHttpClient client = new OkHttpClient();
        // The code exchange is a GET with appid, secret, code and grant_type authorization_code as
        // query parameters.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" +
                WECHAT_APP_ID + "&secret=" + WECHAT_APP_SECRET +
                "&code=" + code + "&grant_type=authorization_code";

        Request request = new Request.Builder().url(url).build();
        // enqueue runs its callbacks on an OkHttp worker thread, hence runOnUiThread for the
        // dialog and presenter calls.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> mDialog.dismissWithFailure(null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseContent = null;
                if (response.body() != null) {
                    responseContent = response.body().string();
                }

                try {
                    // A body without access_token or openid, such as an error reply, throws
                    // JSONException and ends with the failure dialog.
                    JSONObject object = new JSONObject(responseContent);
                    mAccessToken = object.getString("access_token");
                    mOpenId = object.getString("openid");

                    // Binding check with the openid and 1; the result comes back through
                    // onCheckStatus.
                    runOnUiThread(() -> mPresenter.checkBindingStatus(mOpenId, 1));
                } catch (JSONException e) {
                    runOnUiThread(() -> mDialog.dismissWithFailure(null));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取微信用户的个人信息
     *
     * @param accessToken 访问令牌
     * @param openId      用户openid
     */
    private void getUserInfo(String accessToken, String openId) {
        OkHttpClient client = new OkHttpClient();
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken +
                "&openid=" + openId;

        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> mDialog.dismissWithFailure(null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() != null) {
                    // The nickname and avatar are saved under wxName and wxPic before
                    // LoginBandTelActivity opens with the openid and type "1".
                    WxUserResult result = new Gson().fromJson(response.body().string(), WxUserResult.class);
                    SharedPrefsUtil.putValue("wxName", result.getNickname());
                    SharedPrefsUtil.putValue("wxPic", result.getAvatarUrl());

                    Intent intent = new Intent(WXEntryActivity.this, LoginBandTelActivity.class);
                    intent.putExtra("openId", mOpenId);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                    finish();
                }

                // Runs whether or not the body was present, so this path closes the dialog without
                // a success or failure mark.
                mDialog.dismiss();
            }
        });
    }

    @Override
    public void onCheckStatus(LoginResult result) {
        // Status 1 means the openid is already bound, so the login is saved and the app goes home;
        // any other status continues to the profile request.
        if (result.getStatus() == 1) {
            SharedPrefsUtil.putUserInfo(result);
            // The uuid_password value is stored under the key "123".
            SharedPrefsUtil.putValue("123", result.getData().getUuid_password());//登陆成功保存账号信息

            runOnUiThread(() -> {
                mDialog.dismissWithSuccess(null);
                startActivity(new Intent(this, DispatchActivity.class).putExtra("type", "home"));
                EventBus.getDefault().post(DefaultEvent.getInstance(getString(R.string.text_login_with_we_chat)));
                // finish is delayed 500 ms after DispatchActivity is started and the login event
                // is posted.
                new Handler().postDelayed(this::finish, 500);
            });
        } else {
            getUserInfo(mAccessToken, mOpenId);
        }
    }
}

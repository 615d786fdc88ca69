/*
 * Invite-a-friend screen that shows two server-provided images and lets the user share a link
 * through QQ, WeChat (chat or moments) or Weibo. On setup, the presenter's getFriend reply arrives
 * in onGetSuccess, which loads both images with Glide. The tv_btn button opens a full-screen popup
 * whose four entries each start one share path. All paths read the title, summary, link and
 * picture from shared preferences under the keys shareTitle, shareInfo, shareUrl and sharePic.
 * Share results return asynchronously, either through onActivityResult (QQ) or onNewIntent
 * (Weibo), and success callbacks dismiss the popup, so it must have been opened first.
 */
package com.lc.aitata.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lc.aitata.R;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.base.BaseApplication;
import com.lc.aitata.mine.contract.MineFriendContract;
import com.lc.aitata.mine.entity.MineFriendResult;
import com.lc.aitata.mine.present.MineFriendPresent;
import com.lc.aitata.new_rsh.my.entity.ServerHelpResult;
import com.lc.aitata.new_rsh.my.entity.ServerHelpxqResult;
import com.lc.aitata.qq.WxShareUtils;
import com.lc.aitata.utils.SharedPrefsUtil;
import com.lc.aitata.utils.StatusBarUtil;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.connect.common.Constants;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class MineFriendActivity extends BaseActivity<MineFriendPresent> implements MineFriendContract.View, WbShareCallback {
    private PopupWindow popWindowBottom;
    private RelativeLayout rlAll;
    /**
     * Static, so it is shared by every instance. drawableBitmapOnWhiteBg writes it, and the WeChat
     * success path reads it as the share thumbnail.
     */
    private static Bitmap newBitmap;
    private IWXAPI mWxApi;
    private ImageView rlMain,ivShare;
    /**
     * Assigned each time the popup opens; the QQ entry uses it afterwards.
     */
    private Tencent mTencent;

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_mine_friend;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new MineFriendPresent(this);
    }

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        FrameLayout finish = (FrameLayout) findViewById(R.id.fl_title_back);
        ImageView fz = (ImageView) findViewById(R.id.tv_btn);
        rlMain = (ImageView) findViewById(R.id.rl_main);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        rlAll = (RelativeLayout) findViewById(R.id.rl_all);
        fz.setOnClickListener(this);
        finish.setOnClickListener(this);
        // The reply fills rl_main and iv_share in onGetSuccess.
        mPresenter.getFriend();
        initWeiBo();
    }
    private void initWeiBo(){
    }
    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()) {
            case R.id.fl_title_back:
                this.finish();
                break;
            case R.id.tv_btn:
                popNew();
                break;
        }
    }

    private void popNew() {
        // A new QQ SDK instance is created on every popup open, before any QQ share can be tapped.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(rlAll.getLayoutParams());
        View contentView = LayoutInflater.from(this).inflate(R.layout.mine_pop_new, null);
        // The popup is MATCH_PARENT in both directions. With clipping disabled it may extend past
        // the screen bounds. It is anchored to rlAll's window at the bottom.
        popWindowBottom = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindowBottom.setClippingEnabled(false);
        popWindowBottom.setOutsideTouchable(true);
        popWindowBottom.showAtLocation(rlAll, Gravity.BOTTOM, 0, 0);
        TextView tvCancel = contentView.findViewById(R.id.tv_close);
        LinearLayout qq = contentView.findViewById(R.id.ll_qq);
        LinearLayout wb = contentView.findViewById(R.id.ll_wb);
        LinearLayout wechat = contentView.findViewById(R.id.ll_wx);
        LinearLayout pyq = contentView.findViewById(R.id.ll_pyq);
        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The string is passed unchanged as isCircle to WxShareUtils.shareWeb; the ll_pyq
                // entry below passes "2" instead.
                shareWx("1");
            }
        });
        pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWx("2");
            }
        });
        wb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text-only Weibo share: no image object is attached.
                sendMessageToWb(true,false);
            }
        });
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Default-type QQ share built from the stored share values; a missing key becomes
                // an empty string. The outcome reaches SUiListener through onActivityResult.
                final Bundle params = new Bundle();
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE,QQShare.SHARE_TO_QQ_TYPE_DEFAULT );
                params.putString(QQShare.SHARE_TO_QQ_TITLE,SharedPrefsUtil.getValue("shareTitle", "") );// 标题
                params.putString(QQShare.SHARE_TO_QQ_SUMMARY,SharedPrefsUtil.getValue("shareInfo", "") );// 摘要
                params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, SharedPrefsUtil.getValue("shareUrl", ""));// 内容地址
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL,SharedPrefsUtil.getValue("sharePic", "") );// 网络图片地址
                params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "塔罗占星树");// 应用名称
                mTencent.shareToQQ(MineFriendActivity.this, params, new SUiListener());
            }

        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowBottom.dismiss();
            }
        });
    }
    private void sendMessageToWb(boolean hasText, boolean hasImage) {
        sendMultiMessage(hasText, hasImage);
    }

    /**
     * 第三方应用发送请求消息到微博
     * @param hasText
     *            是否分享文本
     * @param hasImage
     *            是否分享图片
     */
    private void sendMultiMessage(boolean hasText, boolean hasImage) {

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        if (hasText) {
            weiboMessage.textObject = getTextObj();
        }
        if (hasImage) {
            weiboMessage.imageObject = MineFriendActivity.this.getImageObj(MineFriendActivity.this);
        }
        // Uses the application-wide Weibo API. The result comes back as a new intent to this
        // activity and is routed through onNewIntent to the WbShareCallback methods.
        BaseApplication.getInstance().getmWBAPI().shareMessage(MineFriendActivity.this, weiboMessage, false);
    }

    /**
     * 创建多媒体（文本）消息对象。
     *
     * @return 多媒体（文本）消息对象。
     */
    private TextObject getTextObj() {
        TextObject textObject = new TextObject();
        textObject.text = SharedPrefsUtil.getValue("shareInfo", "");
        textObject.title = SharedPrefsUtil.getValue("shareTitle", "");
        // actionUrl carries the shared link, so the Weibo post points to the same URL as the QQ
        // and WeChat shares.
        textObject.actionUrl = SharedPrefsUtil.getValue("shareUrl", "");
        return textObject;
    }

    private ImageObject getImageObj(Context context) {
        return new ImageObject();
    }

    @Override
    public void onGetSuccess(MineFriendResult info) {
        // invit_pic goes into rl_main and invit_ewm into iv_share. Glide ties both loads to this
        // activity's lifecycle.
        Glide.with(MineFriendActivity.this).load(info.getData().getInvit_pic()).into(rlMain);
        Glide.with(MineFriendActivity.this).load(info.getData().getInvit_ewm()).into(ivShare);
    }

    @Override
    public void onServerhelp(ServerHelpResult result) {

    }

    @Override
    public void onServerhelpXQ(ServerHelpxqResult result) {

    }
    @Override
    public void onServerhelp_fail(String msg) {
    }

    /**
     * Weibo success callback. It dismisses the popup, which exists because the share was started
     * from it.
     */
    @Override
    public void onComplete() {
        popWindowBottom.dismiss();
        Toast.makeText(MineFriendActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(UiError error) {
    }

    /**
     * QQ share callback. Only success dismisses the popup; an error or a cancel leaves it open and
     * just shows a toast.
     */
    class SUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            popWindowBottom.dismiss();
            Toast.makeText(MineFriendActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onError(com.tencent.tauth.UiError e) {
            Toast.makeText(MineFriendActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onCancel() {
            Toast.makeText(MineFriendActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes every activity result to the QQ SDK so that a QQ share result reaches
        // SUiListener.
        Tencent.onActivityResultData(requestCode,resultCode,data,new SUiListener());
        // A result with request code REQUEST_API and result code REQUEST_QQ_SHARE is also handed
        // to handleResultData with a further listener.
        if (requestCode == Constants.REQUEST_API) {
            if (resultCode == Constants.REQUEST_QQ_SHARE) {
                Tencent.handleResultData(data, new SUiListener());
            }
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The Weibo SDK sends its share result back as a new intent, and doResultIntent maps it
        // onto onComplete, onCancel or onError here.
        BaseApplication.getInstance().getmWBAPI().doResultIntent(intent, this);
    }
    /**
     * Loads sharePic asynchronously as a bitmap before sharing. On success it builds a 150x150
     * thumbnail on white, shares it and closes the popup. On failure it shares without a thumbnail
     * and leaves the popup open.
     */
    public void shareWx(String isCircle) {
        String pic = SharedPrefsUtil.getValue("sharePic", "");
        //分享的图片
        Glide.with(MineFriendActivity.this)
                .asBitmap()
                .load(pic)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Scales to exactly 150x150 with filtering, ignoring the aspect ratio; for
                        // example, a 300x200 picture is squeezed to 150x150.
                        Bitmap thumb = Bitmap.createScaledBitmap(resource, 150, 150, true);
                        // Besides returning the bitmap, this call stores it in the static
                        // newBitmap, which is the value passed to shareWeb on the next line.
                        Bitmap drawableBitmapOnWhiteBg = MineFriendActivity.drawableBitmapOnWhiteBg(MineFriendActivity.this, thumb);
                        WxShareUtils.shareWeb(MineFriendActivity.this, "YOUR_WECHAT_APP_ID", SharedPrefsUtil.getValue("shareUrl", ""),
                                SharedPrefsUtil.getValue("shareTitle", ""), SharedPrefsUtil.getValue("shareInfo", ""), newBitmap, isCircle);
                        popWindowBottom.dismiss();
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // The failure path passes a null thumbnail and does not dismiss the popup.
                        WxShareUtils.shareWeb(MineFriendActivity.this, "YOUR_WECHAT_APP_ID", SharedPrefsUtil.getValue("shareUrl", ""),
                                SharedPrefsUtil.getValue("shareTitle", ""), SharedPrefsUtil.getValue("shareInfo", ""), null, isCircle);
                        return;
                    }
                });
    }
    /**
     * Allocates a fresh 150x150 ARGB_8888 bitmap, fills it white and draws the input at the
     * top-left corner, so transparent pixels show white. A larger input is cropped to its top-left
     * 150x150, and a smaller one leaves white margins on the right and bottom. Every call replaces
     * the static newBitmap.
     */
    public static Bitmap drawableBitmapOnWhiteBg(Context context, Bitmap bitmap) {
        newBitmap = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
//                Canvas可以在画布上绘图该Canvas会将位图bitmap做为自已的背景画布。
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(context.getResources().getColor(android.R.color.white));
        canvas.drawBitmap(bitmap, 0, 0, new Paint());
        return newBitmap;
    }
}

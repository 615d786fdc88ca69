/*
 * Shares a web page link through the WeChat Open SDK. It registers the app id and stops with a
 * toast when the client is missing. Otherwise it builds a webpage message with an optional JPEG
 * thumbnail and sends it to a chat or to the timeline, depending on type.
 */
package com.lc.aitata.qq;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WxShareUtils {

    /**
     * 分享网页到微信: type "1" sends to a chat, "2" to 朋友圈. thumb may be null.
     */
    public static void shareWeb(Activity activity, String appId, String webUrl, String title, String content, Bitmap thumb, String type) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, true);
        api.registerApp(appId);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, "您未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        if (thumb != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // The thumbnail is re-encoded as JPEG at quality 80, and the bytes ride along in the
            // message.
            thumb.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            msg.thumbData = bos.toByteArray();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in ms makes the transaction tag differ between calls.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Only the exact string "2" picks the timeline; "1", null or any other value sends to a
        // chat.
        req.scene = "2".equals(type) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}

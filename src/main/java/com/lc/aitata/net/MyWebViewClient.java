/*
 * Keeps link navigation inside the WebView by loading the URL itself and returning true, so the
 * system does not hand it to another app.
 */
package com.lc.aitata.net;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}

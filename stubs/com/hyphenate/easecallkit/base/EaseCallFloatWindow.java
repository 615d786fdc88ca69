// Stands in for Hyphenate's EaseCallKit (service not reachable here): the small window that shows a running call while its screen is away; a tap brings the screen back.
package com.hyphenate.easecallkit.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.hyphenate.easecallkit.EaseCallKit;

public class EaseCallFloatWindow {
    public static class SingleCallInfo {
        public int remoteUid;
    }

    private static EaseCallFloatWindow instance;

    private final SingleCallInfo singleCallInfo = new SingleCallInfo();
    private WindowManager windowManager;
    private TextView floatView;

    public static synchronized EaseCallFloatWindow getInstance() {
        if (instance == null) {
            instance = new EaseCallFloatWindow();
        }
        return instance;
    }

    public SingleCallInfo getSingleCallInfo() {
        return singleCallInfo;
    }

    public boolean isShowing() {
        return floatView != null;
    }

    public void show(Context context) {
        if (floatView != null) {
            return;
        }
        Context app = context.getApplicationContext();
        windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // A fixed text label takes the place of the window's content, where the kit's own float
        // window shows the call's video or the peer's picture.
        floatView = new TextView(app);
        floatView.setText("通话中");
        floatView.setTextColor(Color.WHITE);
        floatView.setBackgroundColor(0xCC009884);
        floatView.setPadding(24, 24, 24, 24);
        floatView.setOnClickListener(v -> {
            Intent intent = EaseCallKit.getInstance().getCallIntent();
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                app.startActivity(intent);
            }
        });
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.END;
        windowManager.addView(floatView, params);
    }

    public void dismiss() {
        if (floatView != null) {
            if (floatView.isAttachedToWindow()) {
                windowManager.removeView(floatView);
            }
            floatView = null;
        }
    }
}

/*
 * Read-only screen that shows an avatar, a name and a block of text passed in through the Intent.
 * start() writes the three strings under private keys, and onCreate() reads them back after the
 * views are bound. An empty avatar URL falls back to a bundled placeholder image, and both images
 * are cropped to a circle.
 */
package com.lc.aitata.ask.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lc.aitata.R;

public class CheckMoreInfoActivity extends AppCompatActivity {

    private RelativeLayout title;
    private FrameLayout flTitleBack;
    private ImageView ivTitleBack;
    private TextView tvTitleText;
    private ImageView headImg;
    private TextView nameTv;
    private TextView contentTv;

    /**
     * headUrl must not be null, because onCreate calls equals on it.
     */
    public static void start(Activity activity, String headUrl, String name, String content) {
        Intent intent = new Intent(activity, CheckMoreInfoActivity.class);
        intent.putExtra(headUrlKey, headUrl);
        intent.putExtra(nameKey, name);
        intent.putExtra(contentKey, content);
        activity.startActivity(intent);
    }

    private static String headUrlKey = "headUrlKey";
    private static String nameKey = "nameKey";
    private static String contentKey = "contentKey";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_more_info);
        String headUrl = getIntent().getStringExtra(headUrlKey);
        String name = getIntent().getStringExtra(nameKey);
        String content = getIntent().getStringExtra(contentKey);
        initView();
        // An empty string selects the local user icon. Any other value is loaded as a URL, and a
        // null value throws here.
        if(headUrl.equals("")){
            Glide.with(this).load(R.drawable.icon_personal_user).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headImg);
        }else {
            Glide.with(this).load(headUrl).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headImg);
        }
        nameTv.setText(name);
        contentTv.setText(content);
    }

    private void initView() {
        title = (RelativeLayout) findViewById(R.id.title);
        flTitleBack = (FrameLayout) findViewById(R.id.fl_title_back);
        // The back area simply closes the screen.
        flTitleBack.setOnClickListener(v -> finish());
        ivTitleBack = (ImageView) findViewById(R.id.iv_title_back);
        tvTitleText = (TextView) findViewById(R.id.tv_title_text);
        headImg = (ImageView) findViewById(R.id.head_img);
        nameTv = (TextView)  findViewById(R.id.name_tv);
        // The content text is shown in the view with id title_tv.
        contentTv = (TextView) findViewById(R.id.title_tv);
    }
}

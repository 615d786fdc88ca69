/*
 * Image banner pager: each page is a new center-cropped ImageView that Glide fills from the string
 * at that position. The view is added to the container when created, returned as the page key, and
 * removed again when destroyed.
 */
package com.lc.aitata.ask.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class BannerViewAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> mListBean;

    public BannerViewAdapter(Activity activity, List<String> list) {
        mContext = activity;
        // A null or empty list becomes a new empty list, so getCount returns 0 and the other
        // methods never meet a null list.
        if (list == null || list.size() == 0) {
            mListBean = new ArrayList<>();
        } else {
            mListBean = list;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ImageView iv_banner = new ImageView(mContext);
        iv_banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext).load(mListBean.get(position)).into(iv_banner);
        container.addView(iv_banner);

        // The view itself is the page key, which is why isViewFromObject compares by identity and
        // destroyItem can cast it back to a View.
        return iv_banner;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mListBean.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == (View) object;
    }

}

/*
 * A FrameLayout holding one full-size ViewPager that pages through a list of items. setPages
 * installs a fresh adapter whose pages come from the ViewCreator: createView makes a page and
 * updateUI fills it with the item at that position. Each page forwards taps to the optional click
 * listener. Auto-paging is a self-reposting Runnable posted on this view, started by startTurning
 * and removed by stopTurning.
 */
package com.lc.aitata.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: one page per item, built by a ViewCreator, shown in a ViewPager that fills this layout.
 * startTurning moves to the next page on a timer, wrapping from the last page to the first.
 */
public class CustomBanner<T> extends FrameLayout {

    private ViewPager mViewPager;
    /**
     * Replaced by setPages and read by both the adapter and the turning task, so the page count
     * follows the current list.
     */
    private List<T> mData = new ArrayList<>();
    private ViewCreator<T> mCreator;
    private OnPageClickListener<T> mPageClickListener;
    /**
     * Delay between page turns in ms, set by startTurning and reused by every re-post.
     */
    private long mTurningTime;

    private final Runnable mTurningTask = new Runnable() {
        @Override
        public void run() {
            int count = mData.size();
            // With zero or one page there is nowhere to move, but the task still re-posts itself
            // until stopTurning.
            if (count > 1) {
                // Example with three pages: from page 2, (2 + 1) % 3 = 0 wraps back to the first.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, mTurningTime);
        }
    };

    public CustomBanner(Context context) {
        this(context, null);
    }

    public CustomBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public interface ViewCreator<T> {
        View createView(Context context, int position);

        void updateUI(Context context, View view, int position, T t);
    }

    public interface OnPageClickListener<T> {
        void onPageClick(int position, T t);
    }

    /**
     * Shows the given items as pages, replacing any earlier ones, starting at the first.
     */
    public CustomBanner<T> setPages(ViewCreator<T> creator, List<T> data) {
        mCreator = creator;
        // A null list becomes an empty one with no pages; a given list is kept by reference, not
        // copied.
        mData = data == null ? new ArrayList<T>() : data;
        // A new adapter makes the ViewPager rebuild all pages and start again at position 0.
        mViewPager.setAdapter(new BannerAdapter());
        return this;
    }

    public CustomBanner<T> setOnPageClickListener(OnPageClickListener<T> listener) {
        mPageClickListener = listener;
        return this;
    }

    /**
     * 开始自动翻页, every turningTime ms. A later call replaces the earlier timer.
     */
    public CustomBanner<T> startTurning(long turningTime) {
        // Removing the pending task first keeps a single timer; two queued posts would turn pages
        // at twice the rate.
        stopTurning();
        mTurningTime = turningTime;
        postDelayed(mTurningTask, turningTime);
        return this;
    }

    public CustomBanner<T> stopTurning() {
        removeCallbacks(mTurningTask);
        return this;
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A page is created fresh each time the ViewPager asks for it and removed in
            // destroyItem, so updateUI runs every time a page is rebuilt.
            View view = mCreator.createView(getContext(), position);
            mCreator.updateUI(getContext(), view, position, mData.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPageClickListener != null) {
                        // position is the page index captured when the page was built; the item is
                        // read from mData at click time.
                        mPageClickListener.onPageClick(position, mData.get(position));
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

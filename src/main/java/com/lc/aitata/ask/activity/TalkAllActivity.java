/*
 * Tabbed screen that lists reviews in three groups, shown through a ViewPager fed by
 * TalkPagerAdapter. Each tab label pairs a fixed group name with a count read from
 * SharedPrefsUtil. Each tab gets a custom view whose tb_view marker shows which tab is active.
 * Page swipes and tab taps are kept in step by two listeners, and the Intent's "type" extra picks
 * the starting page.
 */
package com.lc.aitata.ask.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lc.aitata.R;
import com.lc.aitata.ask.adapter.TalkPagerAdapter;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.utils.SharedPrefsUtil;
import com.lc.aitata.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class TalkAllActivity extends BaseActivity {
    /**
     * The index order here (0, 1, 2) matches the tab order, the counts array and the "type"
     * values.
     */
    String[] evaluateTypes = {
            "好评",
            "中评",
            "差评"
    };
    String[] counts;
    private TabLayout mHeaderTl;
    private ViewPager mOrderVp;
    private List<String> titles = new ArrayList<>();
    private List<String> titlesInfo = new ArrayList<>();
    private String type1;
    private String type;

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_talk_all;
    }

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        ((FrameLayout) findViewById(R.id.fl_title_back)).setOnClickListener(this);

        // Must not be null; prepareOrder() calls equals on it.
        type1 = getIntent().getStringExtra("type");


        mHeaderTl = findViewById(R.id.tb_title);
        mOrderVp = findViewById(R.id.vp_order);


        // Each count defaults to an empty string when nothing is stored, so that tab shows a blank
        // count.
        counts = new String[3];
        counts[0] = SharedPrefsUtil.getValue("goodNum", "");
        counts[1] = SharedPrefsUtil.getValue("normalNum", "");
        counts[2] = SharedPrefsUtil.getValue("badNum", "");


        prepareOrder();
    }

    @Override
    protected void createPresenter() {

    }


    @Override
    protected void onAntiShakeClick(View view) {
        switch (view.getId()) {
            case R.id.fl_title_back:
                finish();
                break;
        }
    }

    private void prepareOrder() {
        mHeaderTl.addTab(mHeaderTl.newTab().setText("好评"));
        mHeaderTl.addTab(mHeaderTl.newTab().setText("中评"));
        mHeaderTl.addTab(mHeaderTl.newTab().setText("差评"));

        mHeaderTl.setTabMode(TabLayout.MODE_FIXED);

        FragmentManager fm = getSupportFragmentManager();

        // ViewPager treats a limit below 1 as 1, so the neighbouring pages are still kept alive.
        mOrderVp.setOffscreenPageLimit(0);

        // The adapter is sized from the tab count, 3 here.
        mOrderVp.setAdapter(new TalkPagerAdapter(fm, mHeaderTl.getTabCount()));

        for (int i = 0; i < evaluateTypes.length; i++) {
            titles.add(evaluateTypes[i]);
        }

        for (int i = 0; i < counts.length; i++) {
            titlesInfo.add(counts[i]);
        }
        // Must run after titles and titlesInfo are filled, because getViewTb reads them by tab
        // index.
        getViewTb();
        // Swiping moves the tab highlight; the listener below moves the page when a tab is tapped
        // and updates the markers.
        mOrderVp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mHeaderTl));
        mHeaderTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mOrderVp.setCurrentItem(tab.getPosition());
                setStatus(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                setStatus(tab);
            }
        });

        // "0" opens page 0, "1" opens page 1, and any other value opens page 2.
        if (type1.equals("0")) {
            // Page 0 is already current, so no selection event fires; the marker for tab 0 was
            // already set in getViewTb.
            mOrderVp.setCurrentItem(0);
        } else if (type1.equals("1")) {
            mOrderVp.setCurrentItem(1);
        } else {
            mOrderVp.setCurrentItem(2);
        }
    }

    /**
     * Gives each tab an inflated tb_item_talk view with its title and count, then shows the marker
     * on tab 0 as the starting state.
     */
    private void getViewTb() {
        for (int i = 0; i < evaluateTypes.length; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.tb_item_talk, null);
            TextView tv_title = view.findViewById(R.id.tv_title);
            tv_title.setText(titles.get(i));
            TextView tv_info = view.findViewById(R.id.tv_info);
            tv_info.setText(titlesInfo.get(i));
            mHeaderTl.getTabAt(i).setCustomView(view);
        }
        TextView tv1 = (TextView) mHeaderTl.getTabAt(0).getCustomView().findViewById(R.id.tb_view);
        tv1.setVisibility(View.VISIBLE);
    }


    /**
     * Shows the marker on the given tab and hides it on every other tab, e.g. selecting tab 2
     * hides the markers on tabs 0 and 1.
     */
    private void setStatus(TabLayout.Tab tab) {
        for (int w = 0; w < mHeaderTl.getTabCount(); w++) {
            if (w == tab.getPosition()) {
                TextView tv1 = (TextView) mHeaderTl.getTabAt(w).getCustomView().findViewById(R.id.tb_view);
                tv1.setVisibility(View.VISIBLE);
            } else {
                TextView tv1 = (TextView) mHeaderTl.getTabAt(w).getCustomView().findViewById(R.id.tb_view);
                tv1.setVisibility(View.INVISIBLE);
            }
        }
    }


}

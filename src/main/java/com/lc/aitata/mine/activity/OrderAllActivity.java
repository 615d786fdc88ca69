/*
 * Shows the user's orders in four fixed tabs backed by a ViewPager whose OrderPagerAdapter gets
 * one page per tab. Listeners in both directions keep the tab strip and the pager in step. The
 * first visible page is chosen from the "type" extra.
 */
package com.lc.aitata.mine.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lc.aitata.R;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.base.BlacklistEvent;
import com.lc.aitata.mine.adapter.OrderPagerAdapter;
import com.lc.aitata.utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

public class OrderAllActivity extends BaseActivity {


    private TabLayout mHeaderTl;
    private ViewPager mOrderVp;
    private String type;

    @Override
    protected void initContentChildView() {

        StatusBarUtil.setStatusBarColor(this,R.color.colorWhite,true);
        FrameLayout frameLayout=findViewById(R.id.fl_title_back);
        frameLayout.setOnClickListener(this);

        // Read as a String; prepareOrder maps it to a page.
        type = getIntent().getStringExtra("type");

        mHeaderTl = (TabLayout) findViewById(R.id.tb_title);
        mOrderVp = (ViewPager) findViewById(R.id.vp_order);
        prepareOrder();

    }

    private void prepareOrder() {
        mHeaderTl.addTab(mHeaderTl.newTab().setText("全部订单"));
        mHeaderTl.addTab(mHeaderTl.newTab().setText("待付款"));
        mHeaderTl.addTab(mHeaderTl.newTab().setText("待评价"));
        mHeaderTl.addTab(mHeaderTl.newTab().setText("已完成"));
        // The four tabs must exist before the adapter is built, since getTabCount() sets the page
        // count.
        mHeaderTl.setTabMode(TabLayout.MODE_FIXED);
        FragmentManager manager = getSupportFragmentManager();
        mOrderVp.setOffscreenPageLimit(0);
        mOrderVp.setAdapter(new OrderPagerAdapter(manager, mHeaderTl.getTabCount()));
        // Swipes move the tab indicator here, and the listener below moves the pager on tab taps,
        // so neither side drifts.
        mOrderVp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mHeaderTl));
        mHeaderTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mOrderVp.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // If "type" holds a String, getIntExtra returns its default 0, so the String checks below
        // choose the page.
        mOrderVp.setCurrentItem(getIntent().getIntExtra("type",0));

        // "1" to "4" select pages 0 to 3 in tab order; any other value keeps the page set above.
        if (type.equals("1")){
            mOrderVp.setCurrentItem(0);
        }else if (type.equals("2")){
            mOrderVp.setCurrentItem(1);
        }else if (type.equals("3")){
            mOrderVp.setCurrentItem(2);
        }else if (type.equals("4")){
            mOrderVp.setCurrentItem(3);
        }

    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_mine_order;
    }

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()) {
            case R.id.fl_title_back:
                // BlacklistEvent("0") is posted before finishing so subscribers hear of the exit
                // from this screen.
                EventBus.getDefault().post(new BlacklistEvent("0"));
                finish();
                break;
        }
    }


}

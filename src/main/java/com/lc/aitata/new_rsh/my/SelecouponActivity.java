/*
 * Hosts a two-tab coupon screen whose pages come from SelecouponAdapter in a ViewPager, with tabs
 * and pages kept in step in both directions. The starting page is taken from the type extra.
 * Leaving through the back button clears the coupon selection held in AgentUtil's static fields.
 * It then returns result code 201 with an empty data_return extra.
 */
package com.lc.aitata.new_rsh.my;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lc.aitata.R;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.new_rsh.my.adapter.SelecouponAdapter;
import com.lc.aitata.new_rsh.uiDialog.DialogUtils;
import com.lc.aitata.utils.AgentUtil;
import com.lc.aitata.utils.StatusBarUtil;

/**
 * 我的优惠劵
 * 列表
 */
public class SelecouponActivity extends BaseActivity {

    private TabLayout mHeaderTl;
    private ViewPager mOrderVp;
    private String type;
    private ImageView Im_shuoming;


    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        FrameLayout frameLayout = findViewById(R.id.fl_title_back);
        frameLayout.setOnClickListener(this);
        mHeaderTl = findViewById(R.id.tb_title);
        mOrderVp = findViewById(R.id.vp_order);
        Im_shuoming=findViewById(R.id.Im_shuoming);
        Im_shuoming.setOnClickListener(this);
        prepareOrder();
    }

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_mine_mycoupon;
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()) {
            case R.id.Im_shuoming:
                // The dialog shows this fixed text rather than a notice from a server response.
                DialogUtils.showDialogshouming(this, "优惠劵领取使用说明",true, new DialogUtils.OnSureClickListener() {
                    @Override
                    public void onSure(Dialog dialog, boolean isMask) {

                    }

                    @Override
                    public void force(Dialog dialog) {

                    }
                });
                break;
            case R.id.fl_title_back:
                // These static fields are shared with other screens, so they are reset here to
                // leave no coupon selected after backing out.
                AgentUtil.lastPosition = -1;
                AgentUtil.checkedRmb = "";
                AgentUtil.checkedid = "";
                Intent intent = getIntent();
                intent.putExtra("data_return", "");
                // The caller receives code 201 and an empty data_return string.
                setResult(201, intent);
                finish();
                break;
        }
    }


    private void prepareOrder() {
        mHeaderTl.addTab(mHeaderTl.newTab().setText("待使用"));
        mHeaderTl.addTab(mHeaderTl.newTab().setText("已过期"));
        mHeaderTl.setTabMode(TabLayout.MODE_FIXED);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // ViewPager treats a limit below 1 as 1, so the page next to the current one is still kept
        // alive.
        mOrderVp.setOffscreenPageLimit(0);
        // The page count equals the tab count, two here, so each tab maps to one page by index.
        mOrderVp.setAdapter(new SelecouponAdapter(fragmentManager, mHeaderTl.getTabCount()));
        // Page swipes move the tab indicator, and the listener below turns tab taps into page
        // changes.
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
        // Defaults to 0, the first tab, when the extra is missing.
        mOrderVp.setCurrentItem(getIntent().getIntExtra("type", 0));
    }
}

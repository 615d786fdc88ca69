/*
 * Shows a two-tab coupon screen whose tabs and ViewPager pages are kept in step: swiping moves the
 * tab indicator, and tapping a tab moves the pager. The pages come from MycouponAdapter, sized by
 * the tab count, and the int "type" intent extra picks the opening page. The help icon opens an
 * explanatory dialog, and the back row finishes the activity.
 */
package com.lc.aitata.new_rsh.my;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lc.aitata.R;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.new_rsh.my.adapter.MycouponAdapter;
import com.lc.aitata.new_rsh.uiDialog.DialogUtils;
import com.lc.aitata.utils.StatusBarUtil;

public class MycouponActivity extends BaseActivity {


    private TabLayout mHeaderTl;
    private ViewPager mOrderVp;
    private String type;
    private  ImageView Im_shuoming;


    @Override
    protected int bindContentLayout() {
        return R.layout.activity_mine_mycoupons;
    }
    /**
     * Left empty, so this activity sets up no presenter of its own.
     */
    @Override
    protected void createPresenter() {

    }
    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite,true);
        FrameLayout finish = findViewById(R.id.fl_title_back);
        finish.setOnClickListener(this);
        type = getIntent().getStringExtra("type");

        mHeaderTl = (TabLayout) findViewById(R.id.tb_title);
        mOrderVp = (ViewPager) findViewById(R.id.vp_order);
        Im_shuoming = findViewById(R.id.Im_shuoming);
        Im_shuoming.setOnClickListener(this);


        prepareOrder();
    }

    //初始化优惠券标签页和分页
    private void prepareOrder() {
        // The tab index doubles as the page index in the listener below, so this tab order must
        // match the adapter's page order.
        mHeaderTl.addTab(mHeaderTl.newTab().setText("待使用"));
        mHeaderTl.addTab(mHeaderTl.newTab().setText("已过期"));
        mHeaderTl.setTabMode(TabLayout.MODE_FIXED);
        FragmentManager manager = getSupportFragmentManager();

        mOrderVp.setOffscreenPageLimit(0);
        // Passing getTabCount (2 here) makes the page count follow the tabs added above, so the
        // tabs must be added before this line.
        mOrderVp.setAdapter(new MycouponAdapter(manager, mHeaderTl.getTabCount()));
        // Both listeners are needed: this one moves the tab indicator on swipes, and the one below
        // moves the pager on tab taps.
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
        // Reads "type" as an int and defaults to page 0 when it is absent; e.g. an extra of 1
        // opens on the second tab.
        mOrderVp.setCurrentItem(getIntent().getIntExtra("type", 0));
    }

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()) {
            case R.id.fl_title_back:
                finish();
                break;
            case R.id.Im_shuoming:
                // Both callbacks are empty, so neither dialog button triggers any action from this
                // screen.
                DialogUtils.showDialogshouming(this,"优惠劵领取使用说明",true, new DialogUtils.OnSureClickListener(){
                    @Override
                    public void force(Dialog alertDialog) {
                    }
                    @Override
                    public void onSure(Dialog alertDialog, boolean toAttestation) {
                    }
                });
                break;

        }
    }

}

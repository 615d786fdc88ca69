/*
 * Shows the wallet record list as four tabs (all, recharge, spending, refund) backed by
 * ChongzhiPagerAdapter in a ViewPager, with tab and page selection kept in sync both ways. A month
 * picker posts the chosen year and month as an OrderEvent on EventBus for the pages to filter by.
 * The "type" extra picks the starting tab.
 */
package com.lc.aitata.new_rsh.my;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lc.aitata.R;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.base.OrderEvent;
import com.lc.aitata.new_rsh.my.adapter.ChongzhiPagerAdapter;
import com.lc.aitata.new_rsh.my.ui.FileUtil;
import com.lc.aitata.new_rsh.uiDialog.time.DatePickerDialogs;
import com.lc.aitata.new_rsh.uiDialog.time.DateUtil;
import com.lc.aitata.utils.StatusBarUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChongzhiActivity extends BaseActivity {
    private TabLayout mHeaderTl;
    private ViewPager mOrderVp;
    private TextView time;
    private Dialog dateDialog;
    private String year;
    private String month;
    private LinearLayout Li_clon;
    /**
     * String extra: "1" to "4" open tabs 0 to 3; any other value leaves the page chosen by the
     * earlier setCurrentItem.
     */
    private String type;


    @Override
    protected void createPresenter() {

    }

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_mine_chongzhi;
    }

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        FrameLayout fl_title_back = findViewById(R.id.fl_title_back);
        fl_title_back.setOnClickListener(this);
        type = getIntent().getStringExtra("type");
        mHeaderTl = findViewById(R.id.tb_title);
        mOrderVp = findViewById(R.id.vp_order);
        Li_clon = findViewById(R.id.Li_clon);
        Li_clon.setOnClickListener(this);
        time = findViewById(R.id.time);
        prepareOrder();
    }


    @Override
    protected void onAntiShakeClick(View view) {
        switch (view.getId()) {
            case R.id.fl_title_back:
                finish();
                break;
            case R.id.Li_clon:
                // The picker opens on today's date, built from FileUtil's year, month and day.
                showDateDialogs(DateUtil.getDateForString(FileUtil.getYear() + "-" + FileUtil.getMonth() + "-" + FileUtil.getDay()));

                break;
        }
    }


    private void prepareOrder() {
        mHeaderTl.addTab(mHeaderTl.newTab().setText("全部"));
        mHeaderTl.addTab(mHeaderTl.newTab().setText("充值"));
        mHeaderTl.addTab(mHeaderTl.newTab().setText("消费"));
        mHeaderTl.addTab(mHeaderTl.newTab().setText("退款"));
        mHeaderTl.setTabMode(TabLayout.MODE_FIXED);
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // ViewPager raises any limit below 1 to 1, so neighbouring pages are still created.
        mOrderVp.setOffscreenPageLimit(0);
        mOrderVp.setAdapter(new ChongzhiPagerAdapter(fragmentManager, mHeaderTl.getTabCount()));
        // This listener moves the tab when the page is swiped, and the tab listener below moves
        // the page when a tab is tapped.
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
        // Callers in this document put "type" as a String, so getIntExtra falls back to 0. The
        // string checks below then set the actual tab.
        mOrderVp.setCurrentItem(getIntent().getIntExtra("type", 0));
        if (type.equals("1")) {
            mOrderVp.setCurrentItem(0);
        } else if (type.equals("2")) {
            mOrderVp.setCurrentItem(1);
        } else if (type.equals("3")) {
            mOrderVp.setCurrentItem(2);
        } else if (type.equals("4")) {
            mOrderVp.setCurrentItem(3);
        }

    }


    private void showDateDialogs(List<Integer> currentDate) {
        DatePickerDialogs.Builder builder = new DatePickerDialogs.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialogs.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                year = String.valueOf(date[0]);
                // The month is padded to two digits: picking month 3 of year Y sets the label to
                // "03月" and posts "Y-03".
                month = date[1] > 9 ? String.valueOf(date[1]) : "0" + date[1];
                time.setText((date[1] > 9 ? date[1] : "0" + date[1]) + "月");
                EventBus.getDefault().post(OrderEvent.getInstance(date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1]) + ""));
            }

            @Override
            public void onCancel() {

            }
        });
        // Each part of today's date is passed minus one. The maximum year, month and day are set
        // from DateUtil's today.
        builder.setSelectYear(currentDate.get(0) - 1)
                .setSelectMonth(currentDate.get(1) - 1)
                .setSelectDay(currentDate.get(2) - 1);
        builder.setMaxYear(DateUtil.getYear());
        builder.setMaxMonth(DateUtil.getDateForString(DateUtil.getToday()).get(1));
        builder.setMaxDay(DateUtil.getDateForString(DateUtil.getToday()).get(2));
        dateDialog = builder.create();
        dateDialog.show();
    }


}

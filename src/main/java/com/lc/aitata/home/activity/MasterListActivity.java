/*
 * Shows one tab and one page per type returned for the id passed in the launching intent. The
 * presenter is asked for the data at start. onGetSuccess hands it to prepareOrder, which adds a
 * tab and an AskHomeFragment per type, links the ViewPager and TabLayout both ways, and has
 * getViewTb give each tab a custom text view. setStatus then colors the selected tab's text with
 * the accent and the rest grey, which needs every tab to already carry its custom view.
 */
package com.lc.aitata.home.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lc.aitata.R;
import com.lc.aitata.ask.adapter.AskPagerAdapter;
import com.lc.aitata.ask.fragment.AskHomeFragment;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.home.contract.MasterListContract;
import com.lc.aitata.home.entity.MasterListResult;
import com.lc.aitata.home.present.MasterListPresent;
import com.lc.aitata.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class MasterListActivity extends BaseActivity<MasterListPresent> implements MasterListContract.View {

    private ViewPager mOrderVp;
    private TabLayout mHeaderTl;
    private String id;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    @Override
    protected int bindContentLayout() {
        return R.layout.activity_master_list;
    }

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite,true);
        FrameLayout flTitleBack = findViewById(R.id.fl_title_back);
        id = getIntent().getStringExtra("id");
        // The first argument is always "1"; id is the intent extra and is null when the launcher
        // did not set it.
        mPresenter.getInfo("1",id);
        mOrderVp = findViewById(R.id.vp_order);
        mHeaderTl = findViewById(R.id.tb_title);
        flTitleBack.setOnClickListener(this);
    }

    private void prepareOrder(MasterListResult entity){
        // Only the fragment list is reset; titles and tabs are appended to on each call.
        fragments.clear();
        for (int i=0;i< entity.getData().getType_list().size();i++){
            mHeaderTl.addTab(mHeaderTl.newTab().setText(entity.getData().getType_list().get(i).getLc_title()));
            titles.add(entity.getData().getType_list().get(i).getLc_title());
            AskHomeFragment askHomeFragment = new AskHomeFragment();
            Bundle bundle = new Bundle();
            // Every page gets the same AllId, the result's c_id as text, plus its own type_id as
            // id, so with three types the pages differ only in id.
            bundle.putString("AllId",""+entity.getData().getC_id());
            bundle.putString("id",entity.getData().getType_list().get(i).getType_id());
            askHomeFragment.setArguments(bundle);
            fragments.add(askHomeFragment);
        }
        FragmentManager fm = getSupportFragmentManager();
        /* 进行ViewPager的操作、设置ViewPager的显示页数 */
        mOrderVp.setOffscreenPageLimit(0);
        /* 设置ViewPager的适配器 */
        mOrderVp.setAdapter(new AskPagerAdapter(fm, fragments,titles));

        /* 如果ViewPager有联动TabLayout setUpWithViewPager，则不需要加下面这句 */
        mOrderVp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mHeaderTl));
        // Custom views are attached only after every tab exists, because getViewTb looks tabs up
        // by the type list's indexes.
        getViewTb(entity);

        // Tab taps move the pager. Swipes select the tab through the page-change listener above,
        // which also lands here and repaints the colors.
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

    }

    /**
     * Inflates one tb_item_ask view per type and sets it on the tab at the same index, so the type
     * list and the tab count must match.
     */
    private void getViewTb(MasterListResult entity) {
        for (int i=0;i<entity.getData().getType_list().size();i++){
            View view = LayoutInflater.from(this).inflate(R.layout.tb_item_ask,null);
            TextView tv = view.findViewById(R.id.tv);
            tv.setText(entity.getData().getType_list().get(i).getLc_title());
            mHeaderTl.getTabAt(i).setCustomView(view);
        }

        // Tab 0 was selected when it was added, before any listener existed, so its highlight is
        // applied here by hand. An empty type list has no tab to highlight.
        if (mHeaderTl.getTabCount() == 0) {
            return;
        }
        TextView tvStatus  = mHeaderTl.getTabAt(0).getCustomView().findViewById(R.id.tv);
        tvStatus.setTextColor(getResources().getColor(R.color.colorAccent));
    }

    /**
     * Recolors every tab, not just the old and new ones: with four tabs and position 2, tab 2 gets
     * the accent and tabs 0, 1 and 3 turn grey.
     */
    private void setStatus(TabLayout.Tab tab) {
        for (int i=0;i<mHeaderTl.getTabCount();i++){
            if (i == tab.getPosition()){
                TextView tvStatus  = mHeaderTl.getTabAt(i).getCustomView().findViewById(R.id.tv);
                tvStatus.setTextColor(getResources().getColor(R.color.colorAccent));
            }else {
                TextView tvStatus  = mHeaderTl.getTabAt(i).getCustomView().findViewById(R.id.tv);
                tvStatus.setTextColor(getResources().getColor(R.color.colorA6A6A6));
            }
        }
    }

    @Override
    protected void createPresenter() {
        mPresenter = new MasterListPresent(this);
    }

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()){
            case R.id.fl_title_back:
                finish();
                break;
        }
    }

    @Override
    public void onGetSuccess(MasterListResult entity) {
        prepareOrder(entity);
    }

    @Override
    public void onGetFail(String message) {

    }
}

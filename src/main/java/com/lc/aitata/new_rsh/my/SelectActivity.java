/*
 * Lists the user's coupons page by page through OrderPresent.getmy_coupon_list and lets the user
 * pick one in SelectAdapter, which holds the selection. Resume, refresh and any returning activity
 * reload page 1, and pull-up asks for the next page. onmy_coupon_list uses mPage to decide whether
 * to replace or append rows. The confirm button returns the chosen amount and id as data_return
 * and data_ID with RESULT_OK. The back button returns RESULT_OK with only an empty data_return.
 */
package com.lc.aitata.new_rsh.my;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lc.aitata.R;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.mine.contract.OrderContract;
import com.lc.aitata.mine.entity.CouponlistResult;
import com.lc.aitata.mine.entity.MineChangeResult;
import com.lc.aitata.mine.entity.My_coupon_listResult;
import com.lc.aitata.mine.entity.OrderListResult;
import com.lc.aitata.mine.entity.Recharge_costResult;
import com.lc.aitata.mine.entity.Recharge_detailResult;
import com.lc.aitata.mine.entity.get_couponResult;
import com.lc.aitata.mine.present.OrderPresent;
import com.lc.aitata.new_rsh.my.adapter.SelectAdapter;
import com.lc.aitata.new_rsh.uiDialog.DialogUtils;
import com.lc.aitata.utils.LogUtil;
import com.lc.aitata.utils.SharedPrefsUtil;
import com.lc.aitata.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 我的代金劵  选择代金劵
 */
public class SelectActivity extends BaseActivity<OrderPresent> implements OrderContract.View, OnRefreshListener, OnLoadMoreListener {
    private SmartRefreshLayout sm;
    private ListView rvList;
    private RelativeLayout rlNo;
    /**
     * 1-based page number shared by all list requests. onmy_coupon_list reads it to choose between
     * replacing and appending rows, and onFail rolls it back.
     */
    private int mPage = 1;
    private String type;
    private ImageView Im_shuoming;
    /**
     * Confirm button that returns the selected coupon to the caller.
     */
    private LinearLayout determine;

    private SelectAdapter adapter;

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_receive_lists;
    }

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        FrameLayout frameLayout = findViewById(R.id.fl_title_back);
        determine = findViewById(R.id.determine);
        determine.setOnClickListener(this);
        frameLayout.setOnClickListener(this);
        Im_shuoming=findViewById(R.id.Im_shuoming);
        Im_shuoming.setOnClickListener(this);

        rlNo = findViewById(R.id.rl_no);
        sm = findViewById(R.id.sm);
        rvList = findViewById(R.id.order_lst);
        sm.setOnRefreshListener(this);
        sm.setOnLoadMoreListener(this);

        sm.setEnableAutoLoadMore(false);

        adapter = new SelectAdapter(SelectActivity.this);

        // The item callback is empty. The checked amount and id are kept by the adapter and read
        // back when determine is tapped.
        adapter.setOnItemClickListener(new SelectAdapter.MyItemClickListener() {

            @Override
            public void onItemCancel(View view, String data) {

            }

        });
        rvList.setAdapter(adapter);

    }

    @Override
    protected void createPresenter() {
        // This class builds its presenter in createPresenter, and all list requests go through it.
        mPresenter = new OrderPresent(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The second argument is always 1 and the last is always "" in this class. Only the page
        // changes; a resume reloads from page 1.
        mPage = 1;
        mPresenter.getmy_coupon_list(SharedPrefsUtil.getUserInfo().getData().getUser_id(), 1, mPage+"", "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Reloads the list from page 1 after any started activity returns.
        mPage = 1;
        mPresenter.getmy_coupon_list(SharedPrefsUtil.getUserInfo().getData().getUser_id(), 1, mPage+"", "");
    }

    @Override
    public void onSuccess(OrderListResult result) {

    }

    @Override
    public void onGetFail() {

        // Only the refresh indicator is finished; mPage and the load-more indicator are untouched.
        sm.finishRefresh();
    }

    @Override
    public void onFail() {
        sm.finishRefresh();
        if (mPage > 1) {
            // The failed page is asked for again on the next pull-up.
            mPage--;
            sm.finishLoadMore();
        }
    }

    @Override
    public void onDelSuccess(MineChangeResult result) {

    }

    @Override
    public void onGetListSuccess(OrderListResult result) {

    }

    @Override
    public void onCouponlist(CouponlistResult result) {

    }

    @Override
    public void onRecharge_detail(Recharge_detailResult result) {

    }

    @Override
    public void onRecharge_cost(Recharge_costResult result) {


    }

    @Override
    public void onget_coupon(get_couponResult result) {

    }

    @Override
    public void onmy_coupon_list(My_coupon_listResult result) {
        // The refresh indicator is finished first, whatever the response holds.
        sm.finishRefresh();
        // An empty page 1 switches to the empty view and hides the list. An empty load-more page
        // keeps the loaded list.
        if (result.data == null || result.data.length == 0){
            if (mPage == 1) {
                rlNo.setVisibility(View.VISIBLE);
                rvList.setVisibility(View.GONE);
            }
            sm.finishLoadMore();
        } else {
                // Any non-empty page, first or later, brings the list back into view and hides the
                // empty view.
                rlNo.setVisibility(View.GONE);
                rvList.setVisibility(View.VISIBLE);
                if (mPage == 1) {
                    adapter.setResults(result.data);
                    sm.finishRefresh();
                } else {
                    adapter.addResults(result.data);
                    sm.finishRefresh();
                }
                sm.finishLoadMore();
            }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request so the response is appended. For example, from page 1 a
        // pull-up asks for page 2, and if that request fails, onFail sets mPage back to 1.
        mPage++;
        LogUtil.e("加载",mPage+"");
        mPresenter.getmy_coupon_list(SharedPrefsUtil.getUserInfo().getData().getUser_id(), 1, mPage+"", "");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPage = 1;
        mPresenter.getmy_coupon_list(SharedPrefsUtil.getUserInfo().getData().getUser_id(), 1, mPage+"", "");
    }

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()) {
            case R.id.Im_shuoming:
                DialogUtils.showDialogshouming(this, "优惠劵领取使用说明",true, new DialogUtils.OnSureClickListener() {
                    @Override
                    public void onSure(Dialog dialog, boolean isMask) {

                    }

                    @Override
                    public void force(Dialog dialog) {

                    }
                });
                break;

            case R.id.determine:
                // A null or empty checked amount means nothing was picked, so a toast is shown and
                // the screen stays open.
                if (adapter.getCheckedRmb() == null || adapter.getCheckedRmb().equals("")) {
                    Toast.makeText(SelectActivity.this, "未选择优惠券", Toast.LENGTH_SHORT).show();
                } else {
                    LogUtil.e("选择=", adapter.getCheckedRmb() + "");
                    Intent intent = getIntent();
                    // Concatenating with an empty string turns the values into strings, so a null
                    // value arrives as the text null.
                    intent.putExtra("data_return", "" + adapter.getCheckedRmb());
                    intent.putExtra("data_ID", "" + adapter.getCheckedID());
                    // The same intent that started this screen carries the extras back with
                    // RESULT_OK.
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.fl_title_back:
                Intent intent = getIntent();
                intent.putExtra("data_return", "");
                // Backing out also reports RESULT_OK, so the caller can tell it from a pick only
                // by the empty data_return and the missing data_ID.
                setResult(RESULT_OK, intent);
                finish();
                break;

        }
    }
}

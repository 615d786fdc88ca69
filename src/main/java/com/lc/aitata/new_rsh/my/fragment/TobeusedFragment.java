/*
 * Shows the signed-in user's status-1 coupons as a paged list, using CouponAdapters in mode "1"
 * and OrderPresent to fetch the data. Resuming, returning from another activity and pulling down
 * all reset mPage to 1 and request the first page. Pulling up increments mPage and asks for the
 * next page. The reply arrives in onmy_coupon_list, which reads the same mPage to decide whether
 * to replace or extend the list. onFail rolls mPage back after a failed pull-up, and tapping an
 * item's action posts a DefaultEvent and closes the host activity.
 */
package com.lc.aitata.new_rsh.my.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lc.aitata.R;
import com.lc.aitata.base.BaseFragment;
import com.lc.aitata.base.DefaultEvent;
import com.lc.aitata.base.OrderEvent;
import com.lc.aitata.mine.contract.OrderContract;
import com.lc.aitata.mine.entity.CouponlistResult;
import com.lc.aitata.mine.entity.MineChangeResult;
import com.lc.aitata.mine.entity.My_coupon_listResult;
import com.lc.aitata.mine.entity.OrderListResult;
import com.lc.aitata.mine.entity.Recharge_costResult;
import com.lc.aitata.mine.entity.Recharge_detailResult;
import com.lc.aitata.mine.entity.get_couponResult;
import com.lc.aitata.mine.present.OrderPresent;
import com.lc.aitata.new_rsh.my.adapter.CouponAdapters;
import com.lc.aitata.utils.LogUtil;
import com.lc.aitata.utils.SharedPrefsUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TobeusedFragment extends BaseFragment<OrderPresent> implements OrderContract.View, OnRefreshListener, OnLoadMoreListener {

    private CouponAdapters adapter;
    private RelativeLayout rlNo;
    private ListView rvList;
    /**
     * The page most recently requested, starting at 1. onmy_coupon_list and onFail read it when
     * the reply comes back, so it must still hold the requested page at that point.
     */
    private int mPage = 1;
    private SmartRefreshLayout sm;

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_order_lists;
    }

    @Override
    protected void initContentChildView(View v) {
        rlNo = v.findViewById(R.id.rl_no);
        sm = v.findViewById(R.id.sm);
        rvList = v.findViewById(R.id.order_lst);
        sm.setOnRefreshListener(this);
        sm.setOnLoadMoreListener(this);
        // Load-more runs only on an explicit pull-up, not automatically when the list reaches its
        // end.
        sm.setEnableAutoLoadMore(false);
        // EventBus throws if a subscriber registers twice, so this check keeps a repeated call on
        // the same instance from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        adapter = new CouponAdapters(getActivity(),"1");
        adapter.setOnItemClickListener(new CouponAdapters.MyItemClickListener() {
            @Override
            public void onItemCancel(View view,String itemID) {
                EventBus.getDefault().post(DefaultEvent.getInstance("intent"));
                getActivity().finish();
            }
        });


        rvList.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noCall(OrderEvent event) {
        LogUtil.e("传递月份=", "" + event.getMsg());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads status 1 coupons from page 1 each time the fragment resumes.
        mPage = 1;
        // The arguments are the stored user id, status 1, the page as a decimal string, and an
        // empty string as the last value.
        mPresenter.getmy_coupon_list(SharedPrefsUtil.getUserInfo().getData().getUser_id(),
                1,""+mPage,"");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Reloads page 1 for any request code and result code; the returned intent is not
        // inspected.
        mPage = 1;
        mPresenter.getmy_coupon_list(SharedPrefsUtil.getUserInfo().getData().getUser_id(),
                1,""+mPage,"");
    }

    @Override
    protected void onAntiShakeClick(View v) {

    }

    @Override
    protected void createPresenter() {
        // The presenter is given this fragment as its OrderContract.View, so its results come back
        // through the callbacks below.
        mPresenter = new OrderPresent(this);
    }

    @Override
    public void onGetListSuccess(OrderListResult msg) {

    }

    @Override
    public void onSuccess(OrderListResult msg) {

    }

    @Override
    public void onDelSuccess(MineChangeResult msg) {

    }

    @Override
    public void onGetFail() {
        sm.finishRefresh();
    }

    @Override
    public void onFail() {
        sm.finishRefresh();
        // Example: a pull-up from page 2 to 3 that fails sets mPage back to 2 and closes the
        // footer, while a failed page-1 request only closes the header.
        if (mPage > 1) {
            // The failed page is asked for again on the next pull-up.
            mPage--;
            sm.finishLoadMore();
        }
    }

    @Override
    public void onmy_coupon_list(My_coupon_listResult msg) {
        // The header is closed first so it stops even when msg is null; the footer is closed only
        // inside the non-null branch.
        sm.finishRefresh();

        if (msg != null) {
            // mPage 1 means a fresh load from resume, refresh or activity result, so the adapter's
            // data is replaced. Any higher page came from a pull-up and is appended.
            if (mPage == 1) {
                // Null and zero-length arrays both count as empty, and only the first page can
                // switch to the rlNo placeholder.
                if (msg.data == null || msg.data.length == 0) {
                    //显示无数据的状态
                    rlNo.setVisibility(View.VISIBLE);
                    rvList.setVisibility(View.GONE);
                    sm.finishRefresh();
                } else {
                    //显示数据
                    rlNo.setVisibility(View.GONE);
                    rvList.setVisibility(View.VISIBLE);
                    adapter.setResults(msg.data);
                    sm.finishRefresh();
                }

            } else {
                adapter.addResults(msg.data);
                sm.finishRefresh();
            }
            sm.finishLoadMore();
        }
    }

    @Override
    public void onCouponlist(CouponlistResult msg) {

    }

    @Override
    public void onget_coupon(get_couponResult msg) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with page 2 shown, a pull-up makes mPage 3 and requests "3"; onFail undoes this
        // step if that request fails.
        mPage++;
        LogUtil.e("加载", "" + mPage);
        mPresenter.getmy_coupon_list(SharedPrefsUtil.getUserInfo().getData().getUser_id(),
                1,""+mPage,"");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-down starts over at page 1, so the next reply replaces the list instead of
        // extending it.
        mPage = 1;
        mPresenter.getmy_coupon_list(SharedPrefsUtil.getUserInfo().getData().getUser_id(),
                1,""+mPage,"");
    }

    @Override
    public void onRecharge_detail(Recharge_detailResult msg) {

    }

    @Override
    public void onRecharge_cost(Recharge_costResult  msg) {

    }
}

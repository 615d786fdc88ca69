/*
 * Shows a paged, month-filtered list in a pull-to-refresh ListView, loaded through
 * OrderPresent.getRecharge_cost with the fixed second argument "0". Requests are sent from
 * onResume, pull-to-refresh, pull-up load-more and an OrderEvent that carries a month. Every
 * response comes back to onRecharge_cost. The fields page and month are shared state: each request
 * sends both, and onRecharge_cost reads page to decide whether to replace rows or append them.
 * Tapping a row opens OrderdetailsActivity.
 */
package com.lc.aitata.new_rsh.my.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lc.aitata.R;
import com.lc.aitata.base.BaseFragment;
import com.lc.aitata.base.Constant;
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
import com.lc.aitata.new_rsh.my.OrderdetailsActivity;
import com.lc.aitata.new_rsh.my.adapter.AnomalyanalysisAdapter;
import com.lc.aitata.utils.LogUtil;
import com.lc.aitata.utils.SharedPrefsUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全部订单页面
 */
public class AllFragment extends BaseFragment<OrderPresent> implements OrderContract.View, OnRefreshListener, OnLoadMoreListener {

    private ListView rvList;
    /**
     * Empty-state view, shown in place of the list when a page-1 response has no rows.
     */
    private RelativeLayout rlNo;
    /**
     * Pull-to-refresh container whose refresh and load-more gestures call onRefresh and
     * onLoadMore.
     */
    private SmartRefreshLayout sm;
    private AnomalyanalysisAdapter adapter;

    private int mPage = 2;
    /**
     * Page number of the most recent request, starting at 1. It is sent as a string and read again
     * when the response arrives.
     */
    private int page = 1;
    /**
     * Month filter sent with every request. It starts empty and is replaced only by an OrderEvent,
     * then kept for later resumes, refreshes and page loads.
     */
    private String month = "";

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_order_lists;
    }

    @Override
    protected void onAntiShakeClick(View view) {

    }

    @Override
    protected void initContentChildView(View mRootView) {
        rlNo = mRootView.findViewById(R.id.rl_no);
        sm = mRootView.findViewById(R.id.sm);
        rvList = mRootView.findViewById(R.id.order_lst);
        sm.setOnRefreshListener(this);
        sm.setOnLoadMoreListener(this);
        // Load-more runs only on an explicit pull-up, not automatically when the list is scrolled
        // to its end.
        sm.setEnableAutoLoadMore(false);

        // Guarded because EventBus throws if the same subscriber is registered twice, which would
        // happen if the views were built again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        adapter = new AnomalyanalysisAdapter(getActivity());
        // A tapped row hands back a type string, which is forwarded to OrderdetailsActivity as the
        // "type" extra.
        adapter.setOnItemClickListener(new AnomalyanalysisAdapter.MyItemClickListener() {

            @Override
            public void onItemCancel(View view, String type) {
                Intent intent = new Intent(getActivity(), OrderdetailsActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
            }

        });
        rvList.setAdapter(adapter);
    }

    /**
     * Runs on the main thread whatever thread posted the event. Example: an event with month M
     * sets month to M and page to 1, so later refreshes and pull-ups keep filtering by M.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noCall(OrderEvent orderEvent) {
        LogUtil.e("传递月份=", "" + orderEvent.getMsg());
        month = orderEvent.getMsg();
        page = 1;
        mPresenter.getRecharge_cost(SharedPrefsUtil.getUserInfo().getData().getUser_id(), "0", Constant.HTTP_QUERY_SCOPE, page + "", orderEvent.getMsg());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from calling into a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the list from page 1.
        page = 1;
        // initContentChildView sends no request, so without an event or gesture this call is what
        // fills the list.
        mPresenter.getRecharge_cost(SharedPrefsUtil.getUserInfo().getData().getUser_id(), "0", Constant.HTTP_QUERY_SCOPE, page + "", month);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Asks for page 1 through getList, not getRecharge_cost.
        mPresenter.getList(SharedPrefsUtil.getUserInfo().getData().getUser_id(), 1);
    }

    @Override
    protected void createPresenter() {
        // The presenter reports back through this fragment's OrderContract.View methods.
        mPresenter = new OrderPresent(this);
    }

    /**
     * The other OrderContract.View callbacks are left empty, because this screen renders only
     * onRecharge_cost.
     */
    @Override
    public void onGetFail() {

    }

    @Override
    public void onGetListSuccess(OrderListResult orderListResult) {

    }

    @Override
    public void onSuccess(OrderListResult orderListResult) {

    }

    @Override
    public void onRecharge_cost(Recharge_costResult result) {
        // Both indicators are closed because this one callback answers refresh, load-more, resume
        // and event requests alike.
        sm.finishRefresh();
        sm.finishLoadMore();
        // page holds the value of the latest request: 1 replaces the list, and anything higher
        // appends to it. Example: two pull-ups move page to 3, so that response is added after
        // pages 1 and 2.
        if (page == 1) {
            // A null or empty first page shows the empty view. The adapter keeps any earlier rows,
            // which are only hidden.
            if (result.data == null || result.data.length == 0) {
                rlNo.setVisibility(View.VISIBLE);
                rvList.setVisibility(View.GONE);
            } else {
                rlNo.setVisibility(View.GONE);
                rvList.setVisibility(View.VISIBLE);
                adapter.setResults(result.data);
            }
        } else {
            adapter.addResults(result.data);
        }
    }

    @Override
    public void onRecharge_detail(Recharge_detailResult result) {

    }

    @Override
    public void onDelSuccess(MineChangeResult result) {

    }

    @Override
    public void onCouponlist(CouponlistResult result) {

    }

    @Override
    public void onget_coupon(get_couponResult result) {

    }

    @Override
    public void onmy_coupon_list(My_coupon_listResult result) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request so it names the page being fetched. From page 1, a
        // pull-up sends "2".
        page++;
        LogUtil.e("111", page + "");
        mPresenter.getRecharge_cost(SharedPrefsUtil.getUserInfo().getData().getUser_id(), "0", Constant.HTTP_QUERY_SCOPE, page + "", month);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes onRecharge_cost replace rows instead of appending them. The month
        // filter is kept.
        page = 1;
        LogUtil.e("111", page + "");
        mPresenter.getRecharge_cost(SharedPrefsUtil.getUserInfo().getData().getUser_id(), "0", Constant.HTTP_QUERY_SCOPE, page + "", month);
    }

    @Override
    public void onFail() {
    }
}

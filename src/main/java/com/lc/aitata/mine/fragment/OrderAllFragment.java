/*
 * Shows the stored user's orders for list filter value 1 in a pull-to-refresh RecyclerView, with
 * OrderPresent as the presenter of OrderContract. Page 1 comes from getList on resume, on return
 * from an activity, on pull-down and after a successful delete. Each of these resets mPage to 2,
 * and onGetListSuccess then rebuilds the adapter or shows the empty view. Pull-up calls
 * getListMore with mPage, and onSuccess appends those rows to the adapter that onGetListSuccess
 * created.
 */
package com.lc.aitata.mine.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lc.aitata.R;
import com.lc.aitata.base.BaseFragment;
import com.lc.aitata.mine.adapter.MineOrderAdapter;
import com.lc.aitata.mine.contract.OrderContract;
import com.lc.aitata.mine.entity.CouponlistResult;
import com.lc.aitata.mine.entity.MineChangeResult;
import com.lc.aitata.mine.entity.My_coupon_listResult;
import com.lc.aitata.mine.entity.OrderListResult;
import com.lc.aitata.mine.entity.Recharge_costResult;
import com.lc.aitata.mine.entity.Recharge_detailResult;
import com.lc.aitata.mine.entity.get_couponResult;
import com.lc.aitata.mine.present.OrderPresent;
import com.lc.aitata.utils.SharedPrefsUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class OrderAllFragment extends BaseFragment<OrderPresent> implements OrderContract.View, OnRefreshListener, OnLoadMoreListener {

    private RelativeLayout rlNo;
    private RecyclerView rvList;
    private MineOrderAdapter adapter;
    private SmartRefreshLayout sm;
    /**
     * Number of the next page getListMore will request. Page 1 always comes from getList, so every
     * reset sets it to 2. Example: after a refresh it is 2, a pull-up requests page 2 and leaves
     * it at 3.
     */
    private int mPage = 2;

    @Override
    protected void initContentChildView(View inflate) {
        rlNo = inflate.findViewById(R.id.rl_no);
        sm = inflate.findViewById(R.id.sm);
        rvList = inflate.findViewById(R.id.order_lst);

        //下拉刷新对象
        sm.setOnRefreshListener(this);
        //上拉加载的对象
        sm.setOnLoadMoreListener(this);
        // Extra pages load only when the user pulls up at the end of the list, not as soon as the
        // end scrolls into view.
        sm.setEnableAutoLoadMore(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, page 1 is reloaded and paging restarts, so the list
        // reflects the server again.
        mPage = 2;
        mPresenter.getList(SharedPrefsUtil.getUserInfo().getData().getUser_id(), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever requestCode or resultCode arrives, so any screen opened from here
        // triggers a fresh page 1.
        mPage = 2;
        mPresenter.getList(SharedPrefsUtil.getUserInfo().getData().getUser_id(), 1);

    }

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void onAntiShakeClick(View v) {

    }

    @Override
    protected void createPresenter() {
        mPresenter = new OrderPresent(this);
    }

    @Override
    public void onGetListSuccess(OrderListResult result) {
        sm.finishRefresh();
        if (result.getData().getOrder_list() != null && result.getData().getOrder_list().size() != 0) {
            rlNo.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            // A new adapter replaces any earlier one, so a reload drops rows appended by load-more
            // and shows page 1 only.
            adapter = new MineOrderAdapter(getActivity(), result.getData().getOrder_list());
            //布局管理器
            LinearLayoutManager manager = new LinearLayoutManager(requireActivity());
            rvList.setLayoutManager(manager);
            // Removes the divider left by an earlier load before adding a new one, so repeated
            // reloads don't stack dividers.
            for (int i = 0; i < rvList.getItemDecorationCount(); i++) {
                rvList.removeItemDecorationAt(i);
            }
            DividerItemDecoration itemDecoration = new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(requireActivity().getDrawable(R.drawable.item_decoration_height));
            rvList.addItemDecoration(itemDecoration);
            rvList.setAdapter(adapter);
            // A delete from a row goes to the presenter, and its onDelSuccess callback reloads the
            // list.
            adapter.setDelTalk(new MineOrderAdapter.delTalk() {
                @Override
                public void delTalk(String id, String masterId) {
                    mPresenter.getDelTalk(id, masterId);
                }
            });
        } else {
            rlNo.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetFail() {
        sm.finishRefresh();
    }

    @Override
    public void onSuccess(OrderListResult result) {
        if (result.getData().getOrder_list().size() != 0) {
            // onLoadMore has already advanced mPage, so a load-more answer arrives with mPage
            // above 2 (3 for page 2), and its rows are appended.
            if (mPage > 2) {
                adapter.addData(result.getData().getOrder_list());
                sm.finishLoadMore();
            }

        } else {
            // An empty page means nothing more to load: the footer is closed and no rows are
            // added, though mPage stays advanced.
            sm.finishLoadMore();
        }
    }

    @Override
    public void onFail() {
        sm.finishRefresh();
        // mPage above 2 means a pull-up was issued since the last reset. Example: a failed page 2
        // moves mPage from 3 back to 2.
        if (mPage > 2) {
            // The failed page is asked for again on the next pull-up.
            mPage--;
            sm.finishLoadMore();
        }
    }

    @Override
    public void onmy_coupon_list(My_coupon_listResult result) {

    }

    @Override
    public void onRecharge_detail(Recharge_detailResult result) {

    }

    @Override
    public void onRecharge_cost(Recharge_costResult result) {

    }

    @Override
    public void onDelSuccess(MineChangeResult result) {
        // Reloading page 1 rebuilds the list without the deleted row, and paging starts over.
        mPage = 2;
        mPresenter.getList(SharedPrefsUtil.getUserInfo().getData().getUser_id(), 1);

    }

    @Override
    public void onCouponlist(CouponlistResult result) {

    }

    @Override
    public void onget_coupon(get_couponResult result) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.getListMore(SharedPrefsUtil.getUserInfo().getData().getUser_id(), 1, mPage);
        // Advances now; onFail steps it back if the request fails.
        mPage++;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-down restarts paging at page 1, and onGetListSuccess or onGetFail stops the
        // spinner.
        mPage = 2;
        mPresenter.getList(SharedPrefsUtil.getUserInfo().getData().getUser_id(), 1);
    }
}

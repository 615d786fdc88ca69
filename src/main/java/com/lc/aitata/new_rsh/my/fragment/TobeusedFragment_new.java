/*
 * Lists the user's status-1 coupons through SelectAdapter so one can be picked, sending a msg_id
 * taken from the host activity's intent with every request. Paging follows a fixed cycle: resume,
 * activity result and pull-down reset mPage to 1; pull-up increments it; onmy_coupon_list replaces
 * or extends the list by that same mPage; and onFail steps it back. The determine button reads the
 * chosen coupon from the static fields AgentUtil.checkedRmb and AgentUtil.checkedid. It returns
 * them to the caller as result 201, or shows a toast when nothing has been chosen.
 */
package com.lc.aitata.new_rsh.my.fragment;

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
import com.lc.aitata.base.BaseFragment;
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
import com.lc.aitata.new_rsh.my.adapter.SelectAdapter;
import com.lc.aitata.new_rsh.uiDialog.DialogUtils;
import com.lc.aitata.utils.AgentUtil;
import com.lc.aitata.utils.LogUtil;
import com.lc.aitata.utils.SharedPrefsUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TobeusedFragment_new extends BaseFragment<OrderPresent> implements OrderContract.View, OnRefreshListener, OnLoadMoreListener {

    private SelectAdapter adapter;
    private RelativeLayout rlNo;
    private ListView rvList;
    /**
     * The page most recently requested. Replies and failures are matched to it when they arrive,
     * so it has to hold the requested page until then.
     */
    private int mPage = 1;
    private SmartRefreshLayout sm;
    private String type;
    /**
     * Defaults to "" so requests send an empty string when the launching intent carries no msg_id.
     */
    private String msg_id = "";
    private LinearLayout determine;
    private ImageView Im_shuoming;


    @Override
    protected int bindContentLayout() {
        return R.layout.activity_receive_listsb;
    }

    @Override
    protected void initContentChildView(View v) {
        FrameLayout fl_title_back = v.findViewById(R.id.fl_title_back);
        determine = v.findViewById(R.id.determine);
        // Clicks on determine go through onAntiShakeClick, where the selection is returned to the
        // caller.
        determine.setOnClickListener(this);
        rlNo = v.findViewById(R.id.rl_no);
        sm = v.findViewById(R.id.sm);
        LogUtil.e("123123123123——————————" + getActivity().getIntent().getStringExtra("msg_id"));

        // The extra is read from the host activity's intent, and the "" default is kept when it is
        // absent.
        if (getActivity().getIntent().getStringExtra("msg_id") != null) {
            msg_id = getActivity().getIntent().getStringExtra("msg_id");
        }
        rvList = v.findViewById(R.id.order_lst);
        sm.setOnRefreshListener(this);
        sm.setOnLoadMoreListener(this);
        // Load-more runs only on an explicit pull-up, not automatically at the end of the list.
        sm.setEnableAutoLoadMore(false);

        adapter = new SelectAdapter(getActivity());
        adapter.setOnItemClickListener(new SelectAdapter.MyItemClickListener() {
            @Override
            public void onItemCancel(View view, String itemID) {
            }
        });


        rvList.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noCall(OrderEvent event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if this instance is registered with the default bus, because
        // unregistering an unknown subscriber is not expected by EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1, with msg_id, on every resume.
        mPage = 1;
        // The arguments are the stored user id, status 1, the page as a decimal string, and
        // msg_id, which is "" if the intent had none.
        mPresenter.getmy_coupon_list(SharedPrefsUtil.getUserInfo().getData().getUser_id(),
                1, "" + mPage, msg_id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        mPage = 1;
        // Reloads page 1 with the same msg_id for any request code and result code.
        mPresenter.getmy_coupon_list(SharedPrefsUtil.getUserInfo().getData().getUser_id(),
                1, "" + mPage, msg_id);
    }

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()){
            // Opens the coupon usage-instructions dialog through DialogUtils.
            case R.id.Im_shuoming:

                DialogUtils.showDialogshouming(getActivity(), "优惠劵领取使用说明", true, new DialogUtils.OnSureClickListener() {
                    @Override
                    public void onSure(Dialog dialog, boolean netConnect) {

                    }

                    @Override
                    public void force(Dialog dialog) {

                    }
                });
                break;
            case R.id.determine:
                LogUtil.e("选择=",""+ AgentUtil.checkedRmb);
                // A null or empty selection shows a toast and leaves the screen open so a coupon
                // can still be chosen.
                if(AgentUtil.checkedRmb==null||AgentUtil.checkedRmb.equals("")){
                    Toast.makeText(getActivity(),"未选择优惠券",Toast.LENGTH_SHORT).show();
                }else {

                    // The extras are put on the intent that launched this activity and sent back
                    // with it, so the caller receives result code 201 with "data_return" holding
                    // checkedRmb and "data_ID" holding checkedid, both as strings.
                    Intent data = getActivity().getIntent();
                    data.putExtra("data_return", "" + AgentUtil.checkedRmb);
                    data.putExtra("data_ID","" + AgentUtil.checkedid);
                    getActivity().setResult(201, data);
                   getActivity().finish();
                }

                break;
        }
    }

    @Override
    protected void createPresenter() {
        // The presenter is given this fragment as its view, so list results and failures come back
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
        // Example: a pull-up from page 2 to 3 that fails puts mPage back to 2 and closes the
        // footer, while a failed page-1 request only closes the header.
        if (mPage > 1) {
            // The failed page is asked for again on the next pull-up.
            mPage--;
            sm.finishLoadMore();
        }
    }

    @Override
    public void onmy_coupon_list(My_coupon_listResult msg) {
        // The header is closed before the null check, so it stops even for a null reply; the
        // footer is closed only in the non-null branch.
        sm.finishRefresh();

        if (msg != null) {
            // mPage 1 means a fresh load, so the adapter's data is replaced; any higher page came
            // from a pull-up and is appended.
            if (mPage == 1) {
                // Null and zero-length arrays both count as empty, but only the first page
                // switches to the rlNo placeholder.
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
                adapter.addResults( msg.data);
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
        // Example: with page 1 shown, a pull-up makes mPage 2 and requests "2" with the same
        // msg_id.
        mPage++;
        LogUtil.e("加载", "" + mPage);
        mPresenter.getmy_coupon_list(SharedPrefsUtil.getUserInfo().getData().getUser_id(),
                1, "" + mPage, msg_id);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-down starts over at page 1, so the next reply replaces the list instead of
        // extending it.
        mPage = 1;
        mPresenter.getmy_coupon_list(SharedPrefsUtil.getUserInfo().getData().getUser_id(),
                1, "" + mPage, msg_id);
    }

    @Override
    public void onRecharge_detail(Recharge_detailResult msg) {

    }

    @Override
    public void onRecharge_cost(Recharge_costResult msg) {

    }
}

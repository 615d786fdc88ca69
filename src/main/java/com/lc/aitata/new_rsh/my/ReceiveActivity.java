/*
 * Shows the logged-in user's claimable coupons page by page, fetched through OrderPresent with the
 * msg_id extra as a filter, and lets the user claim one. Refresh, resume and a successful claim
 * reload page 1, while pull-up asks for the next page. All of these share mPage: onCouponlist
 * reads it to choose between replacing and appending rows, and onFail rolls it back. Tapping an
 * item's button either sends a claim request or, for the 去完善 label, opens the personal info
 * screen. A successful claim shows a dialog whose confirm posts an EventBus event and closes the
 * screen.
 */
package com.lc.aitata.new_rsh.my;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lc.aitata.R;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.base.DefaultEvent;
import com.lc.aitata.mine.activity.MinePersonalActivity;
import com.lc.aitata.mine.contract.OrderContract;
import com.lc.aitata.mine.entity.CouponlistResult;
import com.lc.aitata.mine.entity.MineChangeResult;
import com.lc.aitata.mine.entity.My_coupon_listResult;
import com.lc.aitata.mine.entity.OrderListResult;
import com.lc.aitata.mine.entity.Recharge_costResult;
import com.lc.aitata.mine.entity.Recharge_detailResult;
import com.lc.aitata.mine.entity.get_couponResult;
import com.lc.aitata.mine.present.OrderPresent;
import com.lc.aitata.new_rsh.my.adapter.CouponAdapter;
import com.lc.aitata.new_rsh.uiDialog.DialogUtils;
import com.lc.aitata.utils.LogUtil;
import com.lc.aitata.utils.SharedPrefsUtil;
import com.lc.aitata.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 优惠劵列表
 */
public class ReceiveActivity extends BaseActivity<OrderPresent> implements OnRefreshListener, OnLoadMoreListener, OrderContract.View {
    private SmartRefreshLayout sm;
    private ListView rvList;
    private RelativeLayout rlNo;
    private ImageView Im_shuoming;
    /**
     * Last list response, kept so the notice button can show its notice. Every list response
     * overwrites it, including later pages and a null one.
     */
    private CouponlistResult mResult;
    /**
     * 1-based page number shared by every list request and sent as a string. onCouponlist reads it
     * to decide between replacing and appending rows.
     */
    private int mPage = 1;
    private String type;
    /**
     * Stays empty when the screen is opened without a msg_id extra, and is sent with every list
     * request.
     */
    private String msg_id = "";
    /**
     * Label of the tapped item, saved when a claim is requested and shown in the success dialog by
     * onget_coupon.
     */
    private String content;

    private CouponAdapter adapter;

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_receive_listse;
    }

    @Override
    protected void initContentChildView() {
        // createPresenter is empty in this class, so the presenter is created here, and every
        // request below goes through it.
        mPresenter = new OrderPresent(this);
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        FrameLayout frameLayout = findViewById(R.id.fl_title_back);
        frameLayout.setOnClickListener(this);
        // msg_id keeps its empty default unless the extra is present.
        if (getIntent().getStringExtra("msg_id") != null) {
            type = getIntent().getStringExtra("msg_id");
            msg_id = type;
        }
        Im_shuoming = findViewById(R.id.Im_shuoming);
        Im_shuoming.setOnClickListener(this);
        rlNo = findViewById(R.id.rl_no);
        sm = findViewById(R.id.sm);
        rvList = findViewById(R.id.order_lst);
        sm.setOnRefreshListener(this);
        sm.setOnLoadMoreListener(this);
        // With auto load-more off, the next page is requested only by an explicit pull-up, which
        // calls onLoadMore.
        sm.setEnableAutoLoadMore(false);

        adapter = new CouponAdapter(this);
        adapter.setOnItemClickListener(new CouponAdapter.MyItemClickListener() {
            @Override
            public void onItemCancel(View view, String data, String id) {
                // data is the item's button text. The 去完善 label opens the personal info screen
                // instead of claiming.
                if (!data.equals("去完善")) {
                    LogUtil.e("aa", SharedPrefsUtil.getUserInfo().getData().getUser_id() + "--" + id);
                    // Sends a claim request with the user id and the coupon id; the answer arrives
                    // in onget_coupon.
                    mPresenter.get_coupon(SharedPrefsUtil.getUserInfo().getData().getUser_id(), id);
                    content = data;
                } else {

                    Intent intent = new Intent(ReceiveActivity.this, MinePersonalActivity.class);
                    startActivity(intent);
                }
            }
        });
        rvList.setAdapter(adapter);
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the screen returns to the foreground, for example after coming back from
        // the personal info page. It reloads the list from page 1.
        mPage = 1;
        mPresenter.getcouponlist(SharedPrefsUtil.getUserInfo().getData().getUser_id(), mPage + "", msg_id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
    }

    @Override
    public void onGetFail() {

        // Only the refresh indicator is finished here; mPage and the load-more indicator are left
        // as they are.
        sm.finishRefresh();
    }

    @Override
    public void onFail() {
        sm.finishRefresh();
        // A failed load-more finishes its indicator, and the failed page is asked for again on the
        // next pull-up. The refresh indicator is finished on every failure.
        if (mPage > 1) {
            mPage--;
            sm.finishLoadMore();
        }
    }

    @Override
    public void onDelSuccess(MineChangeResult result) {

    }

    @Override
    public void onCouponlist(CouponlistResult result) {
        // Assigned before the null check, so a null response clears the notice that the
        // Im_shuoming button would show.
        mResult = result;
        if (result != null) {
            if (mPage == 1) {
                // An empty first page swaps the list for the empty view.
                if (result.data == null || result.data.length == 0) {
                    rlNo.setVisibility(View.VISIBLE);
                    rvList.setVisibility(View.GONE);
                    sm.finishRefresh();
                } else {
                    rlNo.setVisibility(View.GONE);
                    rvList.setVisibility(View.VISIBLE);
                    adapter.setResults(result.data);
                    sm.finishRefresh();
                }
            } else {
                // Later pages are appended to the rows already shown, and the list and empty view
                // keep their current visibility.
                adapter.addResults(result.data);
                sm.finishRefresh();
            }
            sm.finishLoadMore();
        }
    }

    @Override
    public void onRecharge_detail(Recharge_detailResult result) {

    }

    @Override
    public void onRecharge_cost(Recharge_costResult result) {

    }

    @Override
    public void onSuccess(OrderListResult result) {
    }

    @Override
    public void onGetListSuccess(OrderListResult result) {

    }

    @Override
    public void onget_coupon(get_couponResult result) {
        // Status 1 means the coupon was claimed. The list is reloaded from page 1 and a dialog is shown. Any
        // other status shows the server's notice as a toast.
        if (result.getStatus() == 1) {
            // The page is reset so the reload replaces the list instead of appending to it.
            mPage = 1;
            mPresenter.getcouponlist(SharedPrefsUtil.getUserInfo().getData().getUser_id(), mPage + "", msg_id);
            /** 领取优惠劵后弹窗提示*/
            DialogUtils.showDialoglingqu(ReceiveActivity.this, content, "恭喜你优惠劵领取成功", false, new DialogUtils.OnSureClickListener() {
                @Override
                public void onSure(Dialog dialog, boolean isMask) {
                    dialog.dismiss();
                    // Notifies subscribers elsewhere, through a DefaultEvent built from the string
                    // intent, before this screen closes.
                    EventBus.getDefault().post(DefaultEvent.getInstance("intent"));
                    finish();
                }
                @Override
                public void force(Dialog dialog) {

                }
            });
        } else {
            Toast.makeText(ReceiveActivity.this, result.getNotice(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onmy_coupon_list(My_coupon_listResult result) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request so the response is treated as a later page. For example,
        // on page 2 a pull-up asks for page 3, and if that request fails, onFail puts mPage back
        // to 2.
        mPage++;
        LogUtil.e("加载", mPage + "");
        mPresenter.getcouponlist(SharedPrefsUtil.getUserInfo().getData().getUser_id(), mPage + "", msg_id);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Page 1 makes onCouponlist replace the rows rather than append them.
        mPage = 1;
        LogUtil.e("加载", mPage + "");
        mPresenter.getcouponlist(SharedPrefsUtil.getUserInfo().getData().getUser_id(), mPage + "", msg_id);
    }

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()) {
            case R.id.Im_shuoming:
                // the notice comes with the coupon list, so there is nothing to show before it has loaded
                if (mResult != null) {
                    DialogUtils.showDialogshouming(this, mResult.getNotice(), true, new DialogUtils.OnSureClickListener() {
                        @Override
                        public void onSure(Dialog dialog, boolean isMask) {

                        }
                        @Override
                        public void force(Dialog dialog) {

                        }
                    });
                }
                break;
            case R.id.fl_title_back:
                // Back closes the screen without setting a result.
                finish();
                break;
        }
    }
}

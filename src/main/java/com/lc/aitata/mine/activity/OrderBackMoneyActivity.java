/*
 * Shows a paged list of the logged-in user's orders, fetched with the fixed argument 5, inside a
 * SmartRefreshLayout. The first page arrives through onGetListSuccess, from the start-up request
 * or a pull-to-refresh, and replaces the list. Later pages come from explicit pull-ups, since auto
 * load-more is off, and are appended in onSuccess. onFail and onGetFail close the indicators, and
 * every request needs a stored user.
 */
package com.lc.aitata.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lc.aitata.R;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.mine.adapter.OrderBackMoneyAdapter;
import com.lc.aitata.mine.contract.OrderBackMoneyContract;
import com.lc.aitata.mine.entity.OrderBackResult;
import com.lc.aitata.mine.present.OrderBackMoneyPresent;
import com.lc.aitata.utils.SharedPrefsUtil;
import com.lc.aitata.utils.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class OrderBackMoneyActivity extends BaseActivity<OrderBackMoneyPresent> implements OrderBackMoneyContract.View, OnRefreshListener, OnLoadMoreListener {

    private RecyclerView rvMain;
    private OrderBackMoneyAdapter adapter;
    /**
     * Next page for load-more: starts at 2 and is incremented after each load-more request, so the
     * first load-more asks for page 2 and the next for 3. A refresh resets it to 2.
     */
    private int mPage=2;
    private RelativeLayout rlNo;
    private SmartRefreshLayout sm;

    @Override
    protected void initContentChildView() {

        StatusBarUtil.setStatusBarColor(this,R.color.colorWhite,true);
        rvMain = (RecyclerView) findViewById(R.id.rv_main);

        FrameLayout frameLayout=findViewById(R.id.fl_title_back);
        rlNo = (RelativeLayout) findViewById(R.id.rl_no);
        sm = (SmartRefreshLayout) findViewById(R.id.sm);
        frameLayout.setOnClickListener(this);

        // The first request is sent before the listeners and the adapter are set; its reply still
        // finds them in place, because they are set in this same call.
        mPresenter.getList(SharedPrefsUtil.getUserInfo().getData().getUser_id(),5);

        sm.setOnRefreshListener(this);
        sm.setOnLoadMoreListener(this);
        sm.setEnableAutoLoadMore(false);


        // An empty adapter lets the RecyclerView lay out before any data arrives.
        adapter = new OrderBackMoneyAdapter(this, null);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        rvMain.setLayoutManager(layoutManager);
        rvMain.setAdapter(adapter);

    }

    @Override
    protected void createPresenter() {

        mPresenter = new OrderBackMoneyPresent(this);

    }

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_back_money;
    }

    @Override
    protected void onAntiShakeClick(View view) {
        switch (view.getId()) {
            case R.id.fl_title_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetListSuccess(OrderBackResult result) {

        sm.finishRefresh();
        // An empty or null list shows rlNo in place of the list. A non-empty list replaces the
        // adapter, so a refresh discards appended pages.
        if (result.getData().getOrder_list()==null||result.getData().getOrder_list().size()==0){
            rlNo.setVisibility(View.VISIBLE);
            rvMain.setVisibility(View.GONE);
        }else {
            rlNo.setVisibility(View.GONE);
            rvMain.setVisibility(View.VISIBLE);
            adapter = new OrderBackMoneyAdapter(this, result.getData().getOrder_list());
            LinearLayoutManager layoutManager=new LinearLayoutManager(this);
            rvMain.setLayoutManager(layoutManager);
            rvMain.setAdapter(adapter);

        }

    }

    @Override
    public void onSuccess(OrderBackResult result) {
        // The page's orders are appended to the adapter built in onGetListSuccess, so earlier rows
        // stay in place.
        if (mPage > 1) {
            adapter.addData(result.getData().getOrder_list());
            sm.finishLoadMore();
        }    }

    @Override
    public void onGetFail() {
        // Only the refresh indicator is closed; the list already shown stays as it was.
        sm.finishRefresh();

    }

    @Override
    public void onFail() {
        // Both indicators are closed on failure so neither spinner is left running, and the failed
        // page is asked for again on the next pull-up.
        sm.finishRefresh();
        if (mPage > 1) {
            mPage--;
            sm.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // mPage is incremented as soon as the request is sent, not on reply, which is why onFail
        // steps it back.
        mPresenter.getListMore(SharedPrefsUtil.getUserInfo().getData().getUser_id(),5,mPage);
        mPage++;
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // getList takes no page number, so the next pull-up starts over from page 2.
        mPage = 2;
        mPresenter.getList(SharedPrefsUtil.getUserInfo().getData().getUser_id(),5);
    }
}

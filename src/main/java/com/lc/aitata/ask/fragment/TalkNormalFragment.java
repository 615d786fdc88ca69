/*
 * Shows one category of evaluations for the user whose masterId is saved in shared preferences,
 * with pull-to-refresh and manual load-more. Each request, whether from onResume, onRefresh or
 * onLoadMore, carries that masterId, the page in mPage and the constant "2". The adapter begins
 * empty and is attached once during view setup. onGetSuccess then only replaces or appends its
 * rows and switches the empty-state layout.
 */
package com.lc.aitata.ask.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lc.aitata.R;
import com.lc.aitata.ask.adapter.TalkAdapter;
import com.lc.aitata.base.BaseFragment;
import com.lc.aitata.message.contract.TalkContract;
import com.lc.aitata.message.entity.TalkListResult;
import com.lc.aitata.message.present.TalkPresent;
import com.lc.aitata.utils.SharedPrefsUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class TalkNormalFragment extends BaseFragment<TalkPresent> implements TalkContract.View, OnRefreshListener, OnLoadMoreListener {

    private RecyclerView rvList;
    private RelativeLayout rlNo;
    private SmartRefreshLayout sm;
    private TalkAdapter adapter;
    private int mPage = 1;

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_talk_list;
    }

    @Override
    protected void initContentChildView(View contentView) {
        rlNo = contentView.findViewById(R.id.rl_no);
        sm = contentView.findViewById(R.id.sm);
        rvList = contentView.findViewById(R.id.order_lst);
        sm.setOnRefreshListener(this);
        sm.setOnLoadMoreListener(this);
        sm.setEnableAutoLoadMore(false);
        // Built with no rows so setData and addData have a target before the first result.
        adapter = new TalkAdapter(getActivity(), null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(adapter);
    }

    @Override
    protected void createPresenter() {
        mPresenter = new TalkPresent(this);
    }

    @Override
    protected void onAntiShakeClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the list from page 1.
        mPage = 1;
        // A missing masterId goes out as the empty string.
        mPresenter.getList(SharedPrefsUtil.getValue("masterId",""),mPage,"2");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // mPage grows with every pull, even past an empty page, so further pulls request pages 3,
        // 4 and beyond.
        mPage++;
        mPresenter.getList(SharedPrefsUtil.getValue("masterId",""),mPage,"2");
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPage = 1;
        mPresenter.getList(SharedPrefsUtil.getValue("masterId",""),mPage,"2");
    }

    @Override
    public void onGetSuccess(TalkListResult result) {
        // Done for every response, since a page-1 result can be the reply to a refresh.
        sm.finishRefresh();
        // Example: page 1 with five items replaces the rows and hides rlNo. A load-more returning
        // nothing keeps those five rows and stops the indicator. An empty page 1 makes rlNo
        // visible but leaves any earlier rows in the adapter.
        if (result.getData().getEvaluate_list().size() != 0){
            rlNo.setVisibility(View.GONE);
            if(mPage == 1){
                adapter.setData(result.getData().getEvaluate_list());
                sm.finishLoadMore();
            }else{
                adapter.addData(result.getData().getEvaluate_list());
                sm.finishLoadMore();
            }
        }else{
            if(mPage == 1){
                rlNo.setVisibility(View.VISIBLE);
            }
            sm.finishLoadMore();
        }
    }
}

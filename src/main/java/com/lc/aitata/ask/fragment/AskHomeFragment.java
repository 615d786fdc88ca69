/*
 * Shows a paged counselor list for the type id and "AllId" value passed in the fragment's
 * arguments. The first page is requested as soon as the views are found, and onGetSuccess builds
 * the adapter and wires its call button to start a call. Refresh and load-more both go through
 * getInfoRefresh with mPage, and onLoadSuccess replaces or appends the rows by that page number.
 * mPage and adapter are the shared state: load-more is refused while adapter is null.
 */
package com.lc.aitata.ask.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lc.aitata.R;
import com.lc.aitata.ask.adapter.AskHomeAdapter;
import com.lc.aitata.base.BaseFragment;
import com.lc.aitata.home.contract.AskHomeContract;
import com.lc.aitata.home.entity.MasterListResult;
import com.lc.aitata.home.present.AskHomePresent;
import com.lc.aitata.new_rsh.uiDialog.DialogUtils;
import com.lc.aitata.utils.EaseCallUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class AskHomeFragment extends BaseFragment<AskHomePresent> implements AskHomeContract.View, OnRefreshListener, OnLoadMoreListener {

    private RecyclerView rv;
    private AskHomeAdapter adapter;
    private SmartRefreshLayout sm;
    private String typeId;
    private String lcId;
    private int mPage = 1;

    @Override
    protected int bindContentLayout() {
        return R.layout.fragment_ask_home;
    }

    @Override
    protected void initContentChildView(View contentView) {
        Bundle bundle=this.getArguments();
        // Both values are read once here and reused for every later request.
        typeId=bundle.getString("id");
        lcId = bundle.getString("AllId");
        rv = contentView.findViewById(R.id.rv);
        mPresenter.getInfo(typeId,lcId);
        sm = contentView.findViewById(R.id.sm);
        sm.setOnRefreshListener(this);
        sm.setOnLoadMoreListener(this);
        // Load-more needs an upward pull at the end of the list instead of starting on its own.
        sm.setEnableAutoLoadMore(false);
    }

    @Override
    protected void createPresenter() {
        mPresenter = new AskHomePresent(this);
    }

    @Override
    protected void onAntiShakeClick(View v) {

    }


    @Override
    public void onGetSuccess(MasterListResult result) {
        // Creates the adapter that onLoadMore checks for. Until this runs, each load-more is
        // stopped at once.
        adapter = new AskHomeAdapter(getActivity(), result.getData().getCounselor_list());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(linearLayoutManager);
        adapter.setAsHomeRvListener(new AskHomeAdapter.AsHomeRvListener() {
            @Override
            public void tellPhoneBtn(int post, String easeId, String nickName) {
                // A failed call start is caught and its message shown in a tip dialog with an
                // empty title. A null message appears as "null".
                try {
                    EaseCallUtil
                            .getInstance()
                            .startCall(
                                    requireActivity(),
                                    easeId,
                                    nickName,
                                    mPermissionManager
                            );
                }catch (Exception e){
                    DialogUtils.showDialogTipsToast(requireActivity(),"","" + e.getMessage(), new DialogUtils.Callback() {
                        @Override
                        public void onBack() {
                        }
                    });
                }
            }
        });
        rv.setAdapter(adapter);
    }

    /**
     * Nothing is done on failure, so adapter stays null until a later page-1 success builds it
     * through onLoadSuccess.
     */
    @Override
    public void onGetFail(String msg) {

    }

    @Override
    public void onLoadSuccess(MasterListResult result) {
        // Page 1 replaces the list and other pages append to it. An empty page appends nothing and
        // gives no notice. A refresh after a failed first fetch builds the list as onGetSuccess does.
        if(mPage > 1){
            adapter.addData(result.getData().getCounselor_list());
            sm.finishLoadMore();
        }else{
            if (adapter == null) {
                onGetSuccess(result);
            } else {
                adapter.setData(result.getData().getCounselor_list());
            }
            sm.finishRefresh();
        }
    }

    @Override
    public void onLoadFail(String msg) {
        // Refresh always stops, while the toast and the load-more finish apply only past page 1.
        sm.finishRefresh();
        if(mPage > 1){
            showToastShort(msg);
            sm.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPage = 1;
        // Example: after two load-mores mPage is 3. A refresh resets it to 1, so onLoadSuccess
        // takes the replace branch.
        mPresenter.getInfoRefresh(typeId,lcId,mPage);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With no list loaded yet there is nothing to append to.
        if (adapter == null) {
            sm.finishLoadMore();
            return;
        }
        mPage++;
        mPresenter.getInfoRefresh(typeId,lcId,mPage);
    }
}

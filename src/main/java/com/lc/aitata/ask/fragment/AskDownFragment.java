/*
 * Shows a list of counselors for a type chosen elsewhere, with pull-to-refresh and manual
 * load-more paging. Nothing loads until an Event arrives over EventBus. The event's position picks
 * an id from its list, which becomes typeId and is fetched as page 1. Results come back through
 * the AskDownContract.View callbacks. onGetSuccess builds a new adapter and wires its call button,
 * onLoadSuccess replaces or appends rows depending on mPage, and the fail callbacks stop the
 * indicators. The fragment registers with EventBus when its views are set up and unregisters in
 * onDestroy.
 */
package com.lc.aitata.ask.fragment;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lc.aitata.R;
import com.lc.aitata.ask.adapter.AskDownAdapter;
import com.lc.aitata.ask.contract.AskDownContract;
import com.lc.aitata.ask.entity.AskMoreResult;
import com.lc.aitata.ask.entity.Event;
import com.lc.aitata.ask.present.AskDownPresent;
import com.lc.aitata.base.BaseFragment;
import com.lc.aitata.new_rsh.uiDialog.DialogUtils;
import com.lc.aitata.utils.EaseCallUtil;
import com.lc.aitata.utils.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AskDownFragment extends BaseFragment<AskDownPresent> implements AskDownContract.View, OnRefreshListener, OnLoadMoreListener{

    private RecyclerView rv;
    private AskDownAdapter adapter;
    private SmartRefreshLayout sm;
    private String typeId;
    private String lcId;
    /**
     * The first load and a refresh bring page 1, so paging starts at 1 and the first load-more
     * requests page 2.
     */
    private int mPage = 1;

    @Override
    protected int bindContentLayout() {
        return R.layout.fragment_ask_home;
    }

    @Override
    protected void initContentChildView(View contentView) {
        rv = contentView.findViewById(R.id.rv);
        sm = contentView.findViewById(R.id.sm);
        sm.setOnRefreshListener(this);
        sm.setOnLoadMoreListener(this);
        // Load-more then runs only when the user pulls up at the end of the list, not on its own
        // when the bottom is reached.
        sm.setEnableAutoLoadMore(false);
        // Paired with the unregister in onDestroy. onEvent is the only subscriber here and is not
        // sticky, so an Event posted before this call is never received.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void createPresenter() {
        mPresenter = new AskDownPresent(this);
    }

    @Override
    protected void onAntiShakeClick(View v) {

    }

    @Override
    public void onGetSuccess(AskMoreResult result) {
        LogUtil.e("长度=",result.getData().getCounselor_list().size()+"");
        // Each successful get builds a fresh adapter from the response and replaces the old one,
        // so rows appended by earlier load-mores are dropped.
        adapter = new AskDownAdapter(getActivity(), result.getData().getCounselor_list());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(linearLayoutManager);
        adapter.setAsDownRvListener(new AskDownAdapter.AsDownRvListener() {
            @Override
            public void tellPhoneBtn(int post, String easeId, String nickName) {
                // Any exception while starting the call is caught and its message shown in a tip
                // dialog with an empty title. A null message appears as the text "null" because of
                // the string concatenation.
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
        // Stops the pull-to-refresh indicator that onRefresh may have started.
        sm.finishRefresh();
    }

    @Override
    public void onGetFail(String msg) {
        // The indicator stops and the message is toasted, while the current list, if any, stays as
        // it was.
        sm.finishRefresh();
        showToastShort(msg);
    }

    @Override
    public void onLoadSuccess(AskMoreResult result) {
        // mPage is 1 after a refresh or an event, and 2 or more after load-more. Example: after
        // two load-mores mPage is 3, so the rows are appended. An empty page 3 appends nothing and
        // shows the all-loaded toast instead.
        if(mPage > 1){
            if(result.getData().getCounselor_list().size() > 0){
                adapter.addData(result.getData().getCounselor_list());
            }else{
                Toast.makeText(mContext,"已经加载全部内容",Toast.LENGTH_SHORT).show();
            }
            sm.finishLoadMore();
        }else{
            adapter.setData(result.getData().getCounselor_list());
            sm.finishRefresh();
        }
    }

    @Override
    public void onLoadFail(String msg) {
        // Refresh always stops, while the toast and the load-more finish apply only past page 1. A
        // failed page 1 shows no message here.
        sm.finishRefresh();
        if(mPage > 1){
            showToastShort(msg);
            sm.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPage = 1;
        mPresenter.getInfo(typeId);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With no list loaded yet there is nothing to append to.
        if (adapter == null) {
            sm.finishLoadMore();
            return;
        }
        // mPage is raised before the request so the callbacks see the number of the page being
        // fetched.
        mPage++;
        mPresenter.getInfoRefresh(typeId,mPage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        // Each event loads page 1 of a type, so paging starts over.
        mPage = 1;
        // Positions 0 to 4 each pick the id at that same index. For example, pos 2 sets typeId to
        // idList.get(2) and fetches it. Any other position leaves typeId alone and sends no
        // request, but mPage has already been reset.
        if (event.getPos() == 0){
            LogUtil.e("ID=",event.getIdList().get(0));
            typeId = event.getIdList().get(0);
            mPresenter.getInfo(typeId);
        }else if (event.getPos() == 1 ){
            LogUtil.e("ID=",event.getIdList().get(1));
            typeId = event.getIdList().get(1);
            mPresenter.getInfo(typeId);
        }else if ( event.getPos() == 2){
            LogUtil.e("ID=",event.getIdList().get(2));
            typeId = event.getIdList().get(2);
            mPresenter.getInfo(typeId);
        }else if (event.getPos() == 3 ){
            LogUtil.e("ID=",event.getIdList().get(3));
            typeId = event.getIdList().get(3);
            mPresenter.getInfo(typeId);
        }else if (event.getPos() == 4){
            LogUtil.e("ID=",event.getIdList().get(4));
            typeId = event.getIdList().get(4);
            mPresenter.getInfo(typeId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

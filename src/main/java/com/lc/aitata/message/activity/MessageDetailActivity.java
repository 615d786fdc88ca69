/*
 * Lists the signed-in user's system messages. The list is fetched again through
 * MessageDetailPresent on every onResume, and the result arrives in
 * onGetSuccess(MessageListResult). That callback builds a new MessageListAdapter each time and
 * toggles the empty-state view. Tapping a message asks the presenter for that message's detail by
 * id.
 */
package com.lc.aitata.message.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lc.aitata.R;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.message.adapter.MessageListAdapter;
import com.lc.aitata.message.contract.MessageDetailContract;
import com.lc.aitata.message.entity.MessageDetailResult;
import com.lc.aitata.message.entity.MessageListResult;
import com.lc.aitata.message.entity.OrderMessageResult;
import com.lc.aitata.message.present.MessageDetailPresent;
import com.lc.aitata.utils.SharedPrefsUtil;
import com.lc.aitata.utils.StatusBarUtil;

public class MessageDetailActivity extends BaseActivity<MessageDetailPresent> implements MessageDetailContract.View {
    private RecyclerView rv;
    private MessageListAdapter adapter;
    private RelativeLayout rlNo;
    @Override
    protected int bindContentLayout() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        rv = findViewById(R.id.rv);
        rlNo = findViewById(R.id.rl_no);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);
        // The activity is the click listener; clicks are dispatched in onAntiShakeClick.
        findViewById(R.id.fl_title_back).setOnClickListener(this);
    }

    @Override
    protected void createPresenter() {
        mPresenter =new MessageDetailPresent(this);
    }

    @Override
    protected void onAntiShakeClick(View view) {
        switch (view.getId()){
            case R.id.fl_title_back:
                finish();
                break;
        }
    }


    @Override
    public void onGetSuccess(MessageListResult data) {
        // An empty list shows the rl_no placeholder instead of the list.
        if(data.getData().getMessage_list().size()>0) {
            // A fresh adapter is set on each load, so returning to the screen replaces the old
            // list.
            adapter = new MessageListAdapter(this,data.getData().getMessage_list());
            rv.setAdapter(adapter);
            adapter.setOnItemClickListener(new MessageListAdapter.MyItemClickListener() {

                @Override
                public void onItemCancel(View itemView, String id) {
                    //跳转查看
                    mPresenter.getSysDetailInfo(id);

                }
            });
            rlNo.setVisibility(View.GONE);
        }else {
            rlNo.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onGetSuccess(MessageDetailResult data) {

    }

    @Override
    public void onGetOrderSuccess(OrderMessageResult data) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request is made in onResume rather than once at creation, so the list is reloaded
        // each time the screen comes back into view.
        mPresenter.getSysListInfo(SharedPrefsUtil.getUserInfo().getData().getUser_id());
    }

    @Override
    public void onGetFail(String msg) {

    }
}

/*
 * Lists the signed-in user's order messages, reusing the system-message layout and
 * MessageDetailPresent. Each onResume asks the presenter for the order list, and the answer
 * arrives in onGetOrderSuccess. That method fills a MessageOrderListAdapter or shows the
 * empty-state view. The other contract callbacks are empty here, and rows have no click handling.
 */
package com.lc.aitata.message.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lc.aitata.R;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.message.adapter.MessageOrderListAdapter;
import com.lc.aitata.message.contract.MessageDetailContract;
import com.lc.aitata.message.entity.MessageDetailResult;
import com.lc.aitata.message.entity.MessageListResult;
import com.lc.aitata.message.entity.OrderMessageResult;
import com.lc.aitata.message.present.MessageDetailPresent;
import com.lc.aitata.utils.SharedPrefsUtil;
import com.lc.aitata.utils.StatusBarUtil;

public class MessageOrderActivity extends BaseActivity<MessageDetailPresent> implements MessageDetailContract.View {
    private RecyclerView rv;
    private MessageOrderListAdapter adapter;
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
        // Back is the only click this screen handles, through onAntiShakeClick.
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
    public void onGetOrderSuccess(OrderMessageResult data) {
        // With no order messages, rl_no is shown and the RecyclerView keeps whatever adapter it
        // had.
        if(data.getData().getMessage_list().size()>0) {
            // Built anew on each load, so every resume replaces the shown list.
            adapter = new MessageOrderListAdapter(this,data.getData().getMessage_list());
            rv.setAdapter(adapter);
            rlNo.setVisibility(View.GONE);
        }else {
            rlNo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetSuccess(MessageDetailResult data) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on each resume with the user id from shared prefs, so the list is current
        // whenever the screen returns.
        mPresenter.getOrderListInfo(SharedPrefsUtil.getUserInfo().getData().getUser_id());

    }
    @Override
    public void onGetSuccess(MessageListResult data) {

    }

    @Override
    public void onGetFail(String msg) {

    }
}

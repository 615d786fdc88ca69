/*
 * Shows the signed-in user's follow list in a vertical list, or an empty-state layout when there
 * is nothing to show. Setup looks up the views and then asks the presenter for the list by user
 * id, and the presenter answers through onGetSuccess, which decides which of the two views to
 * fill. The back button in the title bar closes the screen.
 */
package com.lc.aitata.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lc.aitata.R;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.mine.adapter.MyCollectAdapter;
import com.lc.aitata.mine.contract.MineCollectContract;
import com.lc.aitata.mine.entity.MineCollectResult;
import com.lc.aitata.mine.present.MineCollectPresent;
import com.lc.aitata.utils.SharedPrefsUtil;
import com.lc.aitata.utils.StatusBarUtil;

public class MineCollectActivity extends BaseActivity<MineCollectPresent> implements MineCollectContract.View {
    private RecyclerView rv;
    private RelativeLayout rlNo;
    private MyCollectAdapter adapter;
    @Override
    protected int bindContentLayout() {
        return R.layout.activity_mine_collect;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new MineCollectPresent(this);
    }

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        rlNo = (RelativeLayout) findViewById(R.id.rl_no);
        ((FrameLayout) findViewById(R.id.fl_title_back)).setOnClickListener(this);
        rv = (RecyclerView) findViewById(R.id.rv);
        // The user id is read from the saved user info, so a signed-in session is assumed here.
        // The reply comes back through onGetSuccess.
        mPresenter.getInfo(SharedPrefsUtil.getUserInfo().getData().getUser_id());
    }

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()){
            case R.id.fl_title_back:
                this.finish();
                break;
        }
    }

    @Override
    public void onGetSuccess(MineCollectResult info) {
        // A null or empty follow_list makes rl_no visible and leaves the list without an adapter
        // or layout manager, so it shows nothing.
        if (info.getData().getFollow_list() != null && info.getData().getFollow_list().size() != 0){
            adapter = new MyCollectAdapter(this, info.getData().getFollow_list());
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rv.setLayoutManager(layoutManager);
            rv.setAdapter(adapter);
        }else{
            rlNo.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Shows the counselors found for the term passed in the contact extra. The presenter is asked for
 * the list at start. onSuccess either fills the RecyclerView with a ResultListAdapter in a
 * vertical linear layout or shows the empty-state layout when the list has no entries.
 */
package com.lc.aitata.home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lc.aitata.R;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.home.adapter.ResultListAdapter;
import com.lc.aitata.home.contract.SearchResultContract;
import com.lc.aitata.home.entity.SearchResult;
import com.lc.aitata.home.present.SearchResultPresent;
import com.lc.aitata.utils.StatusBarUtil;

public class SearchResultActivity extends BaseActivity<SearchResultPresent> implements SearchResultContract.View {

    private RecyclerView rv;
    private RelativeLayout rlNo;
    @Override
    protected int bindContentLayout() {
        return R.layout.activity_home_result;
    }

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite,true);
        rlNo = findViewById(R.id.rl_no);
        FrameLayout flTitleBack = findViewById(R.id.fl_title_back);
        flTitleBack.setOnClickListener(this);
        rv = findViewById(R.id.rv);

        String contact = getIntent().getStringExtra("contact");
        // The term arrives under the same key that SearchActivity writes it to.
        mPresenter.getList(contact);
    }

    @Override
    protected void createPresenter() {
        mPresenter = new SearchResultPresent(this);
    }

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()){
            case R.id.fl_title_back:
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(SearchResult entity) {
        // The layout manager and adapter are set only when there are results; with none, the list
        // keeps whatever it had and rlNo shows.
        if (entity.getData().getCounselor_list().size() > 0){
            rlNo.setVisibility(View.GONE);
            ResultListAdapter adapter = new ResultListAdapter(this,entity.getData().getCounselor_list());
            LinearLayoutManager manager = new LinearLayoutManager(this);
            rv.setLayoutManager(manager);
            rv.setAdapter(adapter);
        }else{
            rlNo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFail(String message) {

    }
}

/*
 * Search page that shows stored search history and popular search tags, and opens
 * SearchResultActivity for a chosen term. On start it asks the presenter for history and popular
 * terms. The search button, a popular tag or a history tag each send the term through cacheSearch.
 * On success the term goes to the result screen, the input is cleared, and history is queried
 * again when that screen returns. History is first shown collapsed to five tags plus an expand
 * icon, and isFirst records whether the full list has been expanded. A confirm dialog clears
 * stored and in-memory history.
 */
package com.lc.aitata.home.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.lc.aitata.R;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.home.contract.SearchContract;
import com.lc.aitata.home.entity.SearchEntity;
import com.lc.aitata.home.present.SearchPresenter;
import com.lc.aitata.utils.DensityUtil;
import com.lc.aitata.utils.LogUtil;
import com.lc.aitata.utils.StatusBarUtil;
import com.lc.aitata.widget.dialog.ChooseDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchContract.View {

    private EditText mSearchEt;
    private TagFlowLayout mPopularTf;
    private NestedScrollView mHistoryLin;
    private TagFlowLayout historyRv;
    /**
     * Request code for SearchResultActivity; its return, with any result code, triggers a fresh
     * history query.
     */
    private final int REQUEST_CODE_BACK_OPERATE = 100;
    /**
     * Passed to querySearch and reset to -1 when history is cleared; nothing else here changes it.
     */
    private int mSearchSize = -1;
    private List<String> allHistory = new ArrayList<>();
    private List<String> allBackHistory = new ArrayList<>();
    /**
     * 0 while history is shown collapsed, 1 once the full list has been drawn after the expand
     * icon.
     */
    private int isFirst = 0;
    private ChooseDialog chooseDialog;
    @Override
    protected int bindContentLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initContentChildView() {

        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite,true);

        FrameLayout mSearchBackFl = findViewById(R.id.fl_search_back);
        mSearchEt = findViewById(R.id.et_search_input);
        TextView mSearchTv = findViewById(R.id.tv_search);
        mPopularTf = findViewById(R.id.tf_search_popular);
        mHistoryLin = findViewById(R.id.ll_search_historical);
        FrameLayout mClearHistoricalFl = findViewById(R.id.fl_search_clear_historical);
        historyRv = findViewById(R.id.rv_search_historical);

        mSearchBackFl.setOnClickListener(this);
        mSearchTv.setOnClickListener(this);
        mClearHistoricalFl.setOnClickListener(this);
        mPresenter.querySearch(mSearchSize);
        mPresenter.queryPopular();

        // Built once and reused. Confirming clears the stored history through the presenter,
        // empties both lists, hides the history block and closes the dialog.
        chooseDialog= new ChooseDialog(this,"提示","确定删除历史记录？","确认","取消").setListener(new ChooseDialog.SelectorListener(){
            @Override
            public void selected() {
                mPresenter.clearSearch();
                allHistory.clear();
                allBackHistory.clear();
                mSearchSize = -1;
                mHistoryLin.setVisibility(View.INVISIBLE);
                chooseDialog.dismiss();
            }
        });
    }

    @Override
    protected void createPresenter() {
        mPresenter = new SearchPresenter(this);
    }

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()) {
            case R.id.fl_search_back:
                finish();
                break;

            case R.id.tv_search:
                // The term is stored first. Navigation happens only in onCacheSearchSuccess, and
                // onCacheSearchFail shows the message instead.
                mPresenter.cacheSearch(getEtContent(mSearchEt));
                break;

            case R.id.fl_search_clear_historical:
                chooseDialog.show();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev){
        // Every touch first goes to DensityUtil.hideSoftInput and is then dispatched as usual, so
        // the return value is unchanged.
        DensityUtil.hideSoftInput(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 加载搜索热门
     */
    private void loadSearchPopular(SearchEntity entity){
        // Final so the tag click listener can read the title at the tapped position from the same
        // list the adapter shows.
        final List<String> entries = new ArrayList<>();
        for (int i=0;i<entity.getData().getSearch_list().size();i++){
            entries.add(entity.getData().getSearch_list().get(i).getLc_title());
        }
        mPopularTf.setAdapter(new TagAdapter<String>(entries) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = (TextView) LayoutInflater.from(SearchActivity.this)
                        .inflate(R.layout.tag_search_popular, parent, false);
                textView.setText(s);
                return textView;
            }
        });
        mPopularTf.setOnTagClickListener((view, position, parent) -> {
            String popularText = entries.get(position);
            mSearchEt.setText(popularText);
            // The cursor goes to the end, then the filled-in text is searched exactly as if it had
            // been typed.
            mSearchEt.setSelection(popularText.length());

            mPresenter.cacheSearch(getEtContent(mSearchEt));
            return true;
        });
    }


    private void searchDate(List<String> searchResult) {

        if (searchResult.size() == 0){
            mHistoryLin.setVisibility(View.INVISIBLE);
        }else{
            mHistoryLin.setVisibility(View.VISIBLE);
        }

        List<String> entries = new ArrayList<>();

        // Collapsed view: up to five entries as given; with more, the first five plus an empty
        // placeholder at index 5 for the expand icon. With eight results, entries holds indexes
        // 0-4 and "" at 5.
        if (isFirst == 0) {
            if (searchResult.size() <= 5){
                for (int i=0;i<searchResult.size();i++){
                    entries.add(searchResult.get(i));
                }
            }else{
                for (int i=0;i<5;i++){
                    entries.add(searchResult.get(i));
                }
                entries.add("");
            }
        }else{
            // After expansion every result is shown, with no placeholder.
            entries.clear();
            entries.addAll(searchResult);
        }

        historyRv.setAdapter(new TagAdapter<String>(entries) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                if (isFirst == 0) {
                    // Index 5 exists only when the collapsed list was cut, so here it is always
                    // the placeholder.
                    if (position == 5) {
                        ImageView iv = (ImageView) LayoutInflater.from(SearchActivity.this)
                                .inflate(R.layout.tag_search_popular_iv, parent, false);
                        return iv;
                    }else{
                        TextView textView = (TextView) LayoutInflater.from(SearchActivity.this)
                                .inflate(R.layout.tag_search_popular, parent, false);
                        textView.setText(s);
                        return textView;
                    }
                }else{
                    TextView textView = (TextView) LayoutInflater.from(SearchActivity.this)
                            .inflate(R.layout.tag_search_popular, parent, false);
                    textView.setText(s);
                    return textView;
                }
            }
        });
        // A tap searches the tag's text. The expand icon at position 5 of the collapsed list
        // instead swaps in an adapter over the full list, which later taps then index.
        historyRv.setOnTagClickListener((view, position, parent) -> {
            String popularText = entries.get(position);
            if(isFirst == 1 || position != 5){
                mSearchEt.setText(popularText);
                mSearchEt.setSelection(popularText.length());

                mPresenter.cacheSearch(getEtContent(mSearchEt));
            }else{
                // The listener stays the same. isFirst becomes 1 only when the new adapter draws
                // its first tag, which then lets a tap at position 5 search instead of expanding.
                entries.clear();
                entries.addAll(searchResult);
                historyRv.setAdapter(new TagAdapter<String>(searchResult) {

                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        isFirst = 1;
                        TextView textView = (TextView) LayoutInflater.from(SearchActivity.this)
                                .inflate(R.layout.tag_search_popular, parent, false);
                        textView.setText(s);
                        return textView;
                    }
                });
            }
            return true;
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case REQUEST_CODE_BACK_OPERATE:
                // cacheSearch stored the term just searched, so history is reloaded with the
                // current mSearchSize.
                mPresenter.querySearch(mSearchSize);
                break;
        }
    }

    @Override
    public void onCacheSearchSuccess(String result) {
        Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
        // The term is read before the input is cleared below, under the extra key contact that
        // SearchResultActivity reads.
        intent.putExtra("contact", mSearchEt.getText().toString());
        startActivityForResult(intent, REQUEST_CODE_BACK_OPERATE);
        mSearchEt.setText("");
    }

    @Override
    public void onCacheSearchFail(String result) {
        showToastShort(result);
    }

    @Override
    public void onQuerySearchSuccess(List<String> result) {
        // An empty result only hides the block and leaves the previous tags in the view.
        if (result.size() == 0) {
            mHistoryLin.setVisibility(View.INVISIBLE);
        } else {
            searchDate(result);
            mHistoryLin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onQueryFail(String result) {
        LogUtil.e(TAG, result);
    }

    @Override
    public void onTopSuccess(SearchEntity entity) {
        loadSearchPopular(entity);
    }

    @Override
    public void onTopFail(String result) {

    }

}

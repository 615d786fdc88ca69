/*
 * Pairs a search view with a local search history, which can be cached, read and cleared, and with
 * a request for popular terms. Each read or write reports through its matching onCache, onQuery or
 * onTop callback, except clearSearch, which has none.
 */
package com.lc.aitata.home.contract;

import com.lc.aitata.base.BaseView;
import com.lc.aitata.home.entity.SearchEntity;

import java.util.List;

public class SearchContract {
    public interface View extends BaseView{
        void onCacheSearchSuccess(String query);

        void onCacheSearchFail(String msg);

        void onQueryFail(String msg);

        void onQuerySearchSuccess(List<String> list);

        void onTopSuccess(SearchEntity searchEntity);

        void onTopFail(String message);
    }

    public interface Model{
        void cacheSearch(String query);
        void querySearch(int n);
        void clearSearch();

        void queryPopular();

    }
}

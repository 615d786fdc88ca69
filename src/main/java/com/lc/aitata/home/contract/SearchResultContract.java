/*
 * Declares a keyword search request whose result or error message comes back through onSuccess or
 * onFail.
 */
package com.lc.aitata.home.contract;

import com.lc.aitata.base.BaseView;
import com.lc.aitata.home.entity.SearchResult;

public class SearchResultContract {
    public interface View extends BaseView{
        void onSuccess(SearchResult result);

        void onFail(String msg);
    }

    public interface Model{
        void getList(String keyword);

    }
}

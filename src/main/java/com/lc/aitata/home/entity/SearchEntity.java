/*
 * Holds the hot-search result: an int status plus a data object whose search_list carries entries
 * that each have only an lc_title string. The nested static classes mirror that nesting, so a
 * caller reads getData().getSearch_list() and then getLc_title() on each entry, and any level may
 * be null if it was never set.
 */
package com.lc.aitata.home.entity;

import com.lc.aitata.base.BaseResult;

import java.util.List;

/** 搜索首页热门 */
public class SearchEntity extends BaseResult {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<SearchListBean> search_list;

        public List<SearchListBean> getSearch_list() {
            return search_list;
        }

        public void setSearch_list(List<SearchListBean> search_list) {
            this.search_list = search_list;
        }

        public static class SearchListBean {
            private String lc_title;

            public String getLc_title() {
                return lc_title;
            }

            public void setLc_title(String lc_title) {
                this.lc_title = lc_title;
            }
        }
    }
}

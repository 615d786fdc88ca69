/*
 * Holds a search result: an int status and a data object with counselor_list. Its
 * CounselorListBean adds no members of its own, and every field and accessor comes from
 * MasterListResult.DataBean.CounselorListBean, so a change there changes this list's entries too.
 */
package com.lc.aitata.home.entity;

import com.lc.aitata.base.BaseResult;


import java.util.List;

/** 搜索结果 */
public class SearchResult extends BaseResult {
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
        private List<CounselorListBean> counselor_list;

        public List<CounselorListBean> getCounselor_list() {
            return counselor_list;
        }

        public void setCounselor_list(List<CounselorListBean> counselor_list) {
            this.counselor_list = counselor_list;
        }

        public static class CounselorListBean extends MasterListResult.DataBean.CounselorListBean {
        }
    }
}

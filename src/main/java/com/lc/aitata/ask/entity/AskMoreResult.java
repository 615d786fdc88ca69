/*
 * Holds the response for loading more counselors in the ask section: a status code and a data
 * object whose only content is a counselor list. Each list entry inherits every field of
 * MasterListResult's counselor entry and adds grade and lm_time.
 */
package com.lc.aitata.ask.entity;

import com.lc.aitata.base.BaseResult;

import com.lc.aitata.home.entity.MasterListResult;

import java.util.List;

/** 咨询列表更多 */
public class AskMoreResult extends BaseResult {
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

        /**
         * Inherits all getters and setters of MasterListResult.DataBean.CounselorListBean, so a
         * single entry can be passed where that parent type is expected. A List of these is still
         * not a List of the parent type, because Java generics are invariant.
         */
        public static class CounselorListBean extends MasterListResult.DataBean.CounselorListBean {
            private int grade;
            private String lm_time;

            public int getGrade() {
                return grade;
            }

            public void setGrade(int grade) {
                this.grade = grade;
            }

            public String getLm_time() {
                return lm_time;
            }

            public void setLm_time(String lm_time) {
                this.lm_time = lm_time;
            }
        }
    }
}

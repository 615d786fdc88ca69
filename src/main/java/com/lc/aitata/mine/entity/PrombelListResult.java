/*
 * Holds feedback question types as a status and a DataBean with question_list, in which each
 * QuestionListBean pairs an lc_id string with an lc_title string.
 */
package com.lc.aitata.mine.entity;

import com.lc.aitata.base.BaseResult;

import java.util.List;

/** 反馈问题类型 */
public class PrombelListResult extends BaseResult {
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
        /**
         * Returned without copying and null when unset, so guard it before iterating or indexing.
         */
        private List<QuestionListBean> question_list;

        public List<QuestionListBean> getQuestion_list() {
            return question_list;
        }

        public void setQuestion_list(List<QuestionListBean> question_list) {
            this.question_list = question_list;
        }

        /**
         * Two string fields with plain accessors and no validation on either.
         */
        public static class QuestionListBean {
            private String lc_title;
            private String lc_id;

            public String getLc_title() {
                return lc_title;
            }

            public void setLc_title(String lc_title) {
                this.lc_title = lc_title;
            }

            public String getLc_id() {
                return lc_id;
            }

            public void setLc_id(String lc_id) {
                this.lc_id = lc_id;
            }
        }
    }
}

/*
 * Wraps a status code and an evaluation list for the more-evaluations response. The list item is
 * an empty subclass, so every field it has comes from MoreTalkEntity.DataBean.EvaluateListBean.
 */
package com.lc.aitata.ask.entity;

import com.lc.aitata.base.BaseResult;

import java.util.List;

/** 更多评价 */
public class MoreTalkResult extends BaseResult {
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
        private List<EvaluateListBean> evaluate_list;

        public List<EvaluateListBean> getEvaluate_list() {
            return evaluate_list;
        }

        public void setEvaluate_list(List<EvaluateListBean> evaluate_list) {
            this.evaluate_list = evaluate_list;
        }

        /**
         * Adds no fields or methods, so anything that accepts the parent item type accepts this
         * one too.
         */
        public static class EvaluateListBean extends MoreTalkEntity.DataBean.EvaluateListBean {
        }
    }
}

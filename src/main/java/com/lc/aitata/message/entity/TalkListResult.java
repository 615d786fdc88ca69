package com.lc.aitata.message.entity;

import com.lc.aitata.base.BaseResult;

import java.util.List;

/** 评价列表 */
public class TalkListResult extends BaseResult {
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

        public static class EvaluateListBean {
            private String lc_img;
            private String lc_name;
            private String lc_datetime;
            private String lc_content;
            private String lc_level;

            public String getLc_img() {
                return lc_img;
            }

            public void setLc_img(String lc_img) {
                this.lc_img = lc_img;
            }

            public String getLc_name() {
                return lc_name;
            }

            public void setLc_name(String lc_name) {
                this.lc_name = lc_name;
            }

            public String getLc_datetime() {
                return lc_datetime;
            }

            public void setLc_datetime(String lc_datetime) {
                this.lc_datetime = lc_datetime;
            }

            public String getLc_content() {
                return lc_content;
            }

            public void setLc_content(String lc_content) {
                this.lc_content = lc_content;
            }

            public String getLc_level() {
                return lc_level;
            }

            public void setLc_level(String lc_level) {
                this.lc_level = lc_level;
            }
        }
    }
}

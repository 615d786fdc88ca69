package com.lc.aitata.ask.entity;

import com.lc.aitata.base.BaseResult;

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

        public static class CounselorListBean {
            private String lc_id;
            private String lc_img;
            private String lc_name;
            private String lc_content;
            private String lc_status;
            private String[] label_list;
            private List<EvaluateListBean> evaluate_list;
            private String evaluate_number;
            private String praise_rate;
            private int grade;
            private String lm_time;

            public String getLc_id() {
                return lc_id;
            }

            public void setLc_id(String lc_id) {
                this.lc_id = lc_id;
            }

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

            public String getLc_content() {
                return lc_content;
            }

            public void setLc_content(String lc_content) {
                this.lc_content = lc_content;
            }

            public String getLc_status() {
                return lc_status;
            }

            public void setLc_status(String lc_status) {
                this.lc_status = lc_status;
            }

            public String[] getLabel_list() {
                return label_list;
            }

            public void setLabel_list(String[] label_list) {
                this.label_list = label_list;
            }

            public List<EvaluateListBean> getEvaluate_list() {
                return evaluate_list;
            }

            public void setEvaluate_list(List<EvaluateListBean> evaluate_list) {
                this.evaluate_list = evaluate_list;
            }

            public String getEvaluate_number() {
                return evaluate_number;
            }

            public void setEvaluate_number(String evaluate_number) {
                this.evaluate_number = evaluate_number;
            }

            public String getPraise_rate() {
                return praise_rate;
            }

            public void setPraise_rate(String praise_rate) {
                this.praise_rate = praise_rate;
            }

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

            public static class EvaluateListBean {
                private String evaluate_content;
                private String lc_img;

                public String getEvaluate_content() {
                    return evaluate_content;
                }

                public void setEvaluate_content(String evaluate_content) {
                    this.evaluate_content = evaluate_content;
                }

                public String getLc_img() {
                    return lc_img;
                }

                public void setLc_img(String lc_img) {
                    this.lc_img = lc_img;
                }
            }
        }
    }
}

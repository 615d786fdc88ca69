/*
 * Models the counselor list response: a status code and a data object with a c_id, a list of types
 * and a list of counselors. The counselor item is the largest in these classes, with a status,
 * labels, a nested evaluation list and rating figures. AskMoreResult extends it, so any change to
 * its fields also changes that subclass.
 */
package com.lc.aitata.home.entity;

import com.lc.aitata.base.BaseResult;

import java.util.List;

/** 咨询师列表 */
public class MasterListResult extends BaseResult {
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
        private String c_id;
        private List<TypeListBean> type_list;
        private List<CounselorListBean> counselor_list;

        public String getC_id() {
            return c_id;
        }

        public void setC_id(String c_id) {
            this.c_id = c_id;
        }

        public List<TypeListBean> getType_list() {
            return type_list;
        }

        public void setType_list(List<TypeListBean> type_list) {
            this.type_list = type_list;
        }

        public List<CounselorListBean> getCounselor_list() {
            return counselor_list;
        }

        public void setCounselor_list(List<CounselorListBean> counselor_list) {
            this.counselor_list = counselor_list;
        }

        /**
         * Has the same fields as AskResult.DataBean.TypeListBean but is a separate class, so items
         * are not interchangeable.
         */
        public static class TypeListBean {
            private String lc_title;
            private String type_id;

            public String getLc_title() {
                return lc_title;
            }

            public void setLc_title(String lc_title) {
                this.lc_title = lc_title;
            }

            public String getType_id() {
                return type_id;
            }

            public void setType_id(String type_id) {
                this.type_id = type_id;
            }
        }

        /**
         * Parent of AskMoreResult.DataBean.CounselorListBean, so any field added or renamed here
         * is inherited there too.
         */
        public static class CounselorListBean {
            private String lc_id;
            private String lc_img;
            private String lc_name;
            private String lc_content;
            private String lc_status;
            /**
             * An array rather than a List; the getter returns the array itself, so writing into it
             * changes this bean.
             */
            private String[] label_list;
            private List<EvaluateListBean> evaluate_list;
            /**
             * evaluate_number, praise_rate and praise_score are strings, so counting, averaging or
             * comparing them needs parsing first; compared as text, "10" sorts before "9".
             */
            private String evaluate_number;
            private String praise_rate;
            private String praise_score;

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

            public String getPraise_score() {
                return praise_score;
            }

            public void setPraise_score(String praise_score) {
                this.praise_score = praise_score;
            }

            /**
             * Each evaluation holds only its content and an lc_img string, and evaluate_list stays
             * null until set.
             */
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

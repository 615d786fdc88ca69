/*
 * Holds followed counsellors: an int status and data with follow_list, whose entries carry six
 * strings: counselor_id, counselor_img, counselor_name, grade, lc_status and uuid. Every field,
 * grade included, is text, so sorting or comparing by grade needs parsing first. The nesting from
 * result to DataBean to FollowListBean mirrors the other result classes, and any level can be
 * null.
 */
package com.lc.aitata.mine.entity;

import com.lc.aitata.base.BaseResult;

import java.util.List;

/** 我的关注 */
public class MineCollectResult extends BaseResult {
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
        private List<FollowListBean> follow_list;

        public List<FollowListBean> getFollow_list() {
            return follow_list;
        }

        public void setFollow_list(List<FollowListBean> follow_list) {
            this.follow_list = follow_list;
        }

        /**
         * Entry type for one followed counsellor. It shares no class with SearchResult's counselor
         * entries, so the two lists cannot be mixed.
         */
        public static class FollowListBean {
            private String counselor_id;
            private String counselor_img;
            private String counselor_name;
            private String grade;
            private String lc_status;
            /**
             * uuid and counselor_id are separate fields, and nothing here ties one to the other.
             */
            private String uuid;

            public String getCounselor_id() {
                return counselor_id;
            }

            public void setCounselor_id(String counselor_id) {
                this.counselor_id = counselor_id;
            }

            public String getCounselor_img() {
                return counselor_img;
            }

            public void setCounselor_img(String counselor_img) {
                this.counselor_img = counselor_img;
            }

            public String getCounselor_name() {
                return counselor_name;
            }

            public void setCounselor_name(String counselor_name) {
                this.counselor_name = counselor_name;
            }

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public String getLc_status() {
                return lc_status;
            }

            public void setLc_status(String lc_status) {
                this.lc_status = lc_status;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }
        }
    }
}

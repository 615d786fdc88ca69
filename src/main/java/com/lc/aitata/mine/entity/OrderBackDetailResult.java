/*
 * Describes one refund order as a status and a DataBean that wraps a single OrderDetailBean under
 * order_detail. The detail bean holds only strings: status, counselor image, id and name, uuid,
 * zt_title, price, add time and grade. Reading any value goes getData(), then getOrder_detail(),
 * then the field getter, and each step can yield null.
 */
package com.lc.aitata.mine.entity;

import com.lc.aitata.base.BaseResult;

/** 退款订单详情 */
public class OrderBackDetailResult extends BaseResult {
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
         * Null until setOrder_detail runs, so guard it before calling any detail getter.
         */
        private OrderDetailBean order_detail;

        public OrderDetailBean getOrder_detail() {
            return order_detail;
        }

        public void setOrder_detail(OrderDetailBean order_detail) {
            this.order_detail = order_detail;
        }

        /**
         * Flat holder with no logic; every getter returns exactly what its setter last stored.
         */
        public static class OrderDetailBean {
            /**
             * Held as a string, so compare status codes with equals on a literal, such as
             * "1".equals(getLc_status()), never with ==.
             */
            private String lc_status;
            private String counselor_img;
            private String uuid;
            private String counselor_id;
            private String counselor_name;
            private String zt_title;
            /**
             * Price as text: parse it before any arithmetic, and handle empty or malformed values.
             */
            private String lc_price;
            /**
             * Kept as the raw string; nothing here parses or formats it.
             */
            private String lc_add_time;
            /**
             * A string here, while Recharge_detailResult.DataBean keeps its grade as an int.
             */
            private String grade;

            public String getLc_status() {
                return lc_status;
            }

            public void setLc_status(String lc_status) {
                this.lc_status = lc_status;
            }

            public String getCounselor_img() {
                return counselor_img;
            }

            public void setCounselor_img(String counselor_img) {
                this.counselor_img = counselor_img;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getCounselor_id() {
                return counselor_id;
            }

            public void setCounselor_id(String counselor_id) {
                this.counselor_id = counselor_id;
            }

            public String getCounselor_name() {
                return counselor_name;
            }

            public void setCounselor_name(String counselor_name) {
                this.counselor_name = counselor_name;
            }

            public String getZt_title() {
                return zt_title;
            }

            public void setZt_title(String zt_title) {
                this.zt_title = zt_title;
            }

            public String getLc_price() {
                return lc_price;
            }

            public void setLc_price(String lc_price) {
                this.lc_price = lc_price;
            }

            public String getLc_add_time() {
                return lc_add_time;
            }

            public void setLc_add_time(String lc_add_time) {
                this.lc_add_time = lc_add_time;
            }

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }
        }
    }
}

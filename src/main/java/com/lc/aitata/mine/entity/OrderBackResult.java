/*
 * Holds the refund-order list as a status and a DataBean whose order_list is a List of
 * OrderListBean rows. Each row keeps lc_id along with status, grade, add time, price, counselor
 * name and image, and service_title. All of these fields are plain strings with getters and
 * setters, so any conversion is left to the caller.
 */
package com.lc.aitata.mine.entity;

import com.lc.aitata.base.BaseResult;

import java.util.List;

/** 退款订单列表 */
public class OrderBackResult extends BaseResult {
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
         * Returned as stored rather than copied, so changes made through getOrder_list alter this
         * bean. It is null when never set, which is not the same as an empty list, so check for
         * null before iterating.
         */
        private List<OrderListBean> order_list;

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public void setOrder_list(List<OrderListBean> order_list) {
            this.order_list = order_list;
        }

        /**
         * One row of order_list; it holds no logic and never validates its values.
         */
        public static class OrderListBean {
            /**
             * Row identifier kept as a string.
             */
            private String lc_id;
            private String lc_status;
            private String grade;
            private String lc_add_time;
            /**
             * Price as text; parse it before doing any arithmetic.
             */
            private String lc_price;
            private String counselor_name;
            /**
             * Named service_title here, while the detail bean calls its title field zt_title.
             */
            private String service_title;
            private String counselor_img;

            public String getLc_id() {
                return lc_id;
            }

            public void setLc_id(String lc_id) {
                this.lc_id = lc_id;
            }

            public String getLc_status() {
                return lc_status;
            }

            public void setLc_status(String lc_status) {
                this.lc_status = lc_status;
            }

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public String getLc_add_time() {
                return lc_add_time;
            }

            public void setLc_add_time(String lc_add_time) {
                this.lc_add_time = lc_add_time;
            }

            public String getLc_price() {
                return lc_price;
            }

            public void setLc_price(String lc_price) {
                this.lc_price = lc_price;
            }

            public String getCounselor_name() {
                return counselor_name;
            }

            public void setCounselor_name(String counselor_name) {
                this.counselor_name = counselor_name;
            }

            public String getService_title() {
                return service_title;
            }

            public void setService_title(String service_title) {
                this.service_title = service_title;
            }

            public String getCounselor_img() {
                return counselor_img;
            }

            public void setCounselor_img(String counselor_img) {
                this.counselor_img = counselor_img;
            }
        }
    }
}

/*
 * Describes an order list response: a String status and a DataBean whose order_list holds one
 * OrderListBean per order, each with ids, counselor data, service and state titles, price, flags,
 * times, grade, level and type. Callers walk getData().getOrder_list() and iterate; data and the
 * list are each null until set, and an empty list simply yields no rows. Compared with the order
 * detail bean, grade and status are Strings here, order_no has no fixed type, and there are no
 * discount or comment objects.
 */
package com.lc.aitata.mine.entity;

import com.lc.aitata.base.BaseResult;

import java.util.List;

/*用户订单列表*/
public class OrderListResult extends BaseResult {
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * status is a String here, unlike the int status in the other results, so compare it with
     * equals rather than ==.
     */
    private String status;


    /**
     * Null until setData is called; check it before calling getOrder_list.
     */
    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The setter stores the list reference as given rather than a copy, so later changes to
         * the passed list show up here.
         */
        private List<OrderListBean> order_list;

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public void setOrder_list(List<OrderListBean> order_list) {
            this.order_list = order_list;
        }

        public static class OrderListBean {
            private String lc_id;

            private String is_chat;
            /**
             * grade is a String in this bean, while OrderDetailBean holds grade as an int, so
             * moving a value between them needs Integer.parseInt or String.valueOf.
             */
            private String grade;

            /**
             * order_no is typed Object, so its runtime type depends on whatever assigned it; test
             * it with instanceof before casting, and expect null when unset.
             */
            private Object order_no;
            private String counselor_id;
            private String counselor_name;
            private String service_title;
            private String counselor_img;
            /**
             * Price stays a String; parse it before arithmetic or sorting, since plain string
             * order puts "10" before "9".
             */
            private String lc_price;
            private String zt_title;
            /**
             * is_chat, if_overtime, lc_zt, lc_status, is_comment and lc_type are flag or code
             * values kept as raw Strings; the class gives them no meaning and runs no checks.
             */
            private String if_overtime;
            private String lc_zt;
            private String lc_status;
            private String lc_add_time;
            private String lc_level;
            private String is_comment;
            private String lc_type;

            public String getLc_id() {
                return lc_id;
            }

            public void setLc_id(String lc_id) {
                this.lc_id = lc_id;
            }

            public String getIs_chat() {
                return is_chat;
            }

            public void setIs_chat(String is_chat) {
                this.is_chat = is_chat;
            }

            public Object getOrder_no() {
                return order_no;
            }

            public void setOrder_no(Object order_no) {
                this.order_no = order_no;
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

            public String getLc_price() {
                return lc_price;
            }

            public void setLc_price(String lc_price) {
                this.lc_price = lc_price;
            }

            public String getZt_title() {
                return zt_title;
            }

            public void setZt_title(String zt_title) {
                this.zt_title = zt_title;
            }

            public String getIf_overtime() {
                return if_overtime;
            }

            public void setIf_overtime(String if_overtime) {
                this.if_overtime = if_overtime;
            }

            public String getLc_zt() {
                return lc_zt;
            }

            public void setLc_zt(String lc_zt) {
                this.lc_zt = lc_zt;
            }

            public String getLc_status() {
                return lc_status;
            }

            public void setLc_status(String lc_status) {
                this.lc_status = lc_status;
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

            public String getLc_level() {
                return lc_level;
            }

            public void setLc_level(String lc_level) {
                this.lc_level = lc_level;
            }

            public String getIs_comment() {
                return is_comment;
            }

            public void setIs_comment(String is_comment) {
                this.is_comment = is_comment;
            }

            public String getLc_type() {
                return lc_type;
            }

            public void setLc_type(String lc_type) {
                this.lc_type = lc_type;
            }
        }
    }
}

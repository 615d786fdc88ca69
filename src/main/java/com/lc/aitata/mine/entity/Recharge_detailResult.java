/*
 * Holds one bill entry as a status and a flat DataBean of order, payment and user fields. Every
 * field is a string except grade, which is an int. lc_type is held as a string, so its codes must
 * be compared as strings, for example "1".equals(getLc_type()), never as ints.
 */
package com.lc.aitata.mine.entity;

import com.lc.aitata.base.BaseResult;

/** 账单详情：lc_type 1充值 2消费 3退款 */
public class Recharge_detailResult extends BaseResult {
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
         * Put the literal first in comparisons: if lc_type is null, getLc_type().equals("1")
         * throws, while "1".equals(getLc_type()) just returns false.
         */
        private String lc_type;
        private String order_id;
        /**
         * Free text; no set of accepted values is enforced here.
         */
        private String pay_way;
        /**
         * The three time fields lc_add_time, pay_time and tui_time are raw strings, with no
         * parsing and no check on their order.
         */
        private String lc_add_time;
        private String pay_time;
        /**
         * Stored as given, with no format check.
         */
        private String transaction_id;
        /**
         * lc_price and actual_price are separate strings, and nothing here relates them or checks
         * that they agree.
         */
        private String lc_price;
        private String service_type_name;
        /**
         * User image, name and content are plain strings, each null until set.
         */
        private String user_img;
        private String user_name;
        private String user_content;
        private String actual_price;
        private String tui_time;
        /**
         * The only int field, so a missing value becomes 0 and cannot be told apart from a real 0.
         */
        private int grade;

        public String getLc_type() {
            return lc_type;
        }

        public void setLc_type(String lc_type) {
            this.lc_type = lc_type;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getPay_way() {
            return pay_way;
        }

        public void setPay_way(String pay_way) {
            this.pay_way = pay_way;
        }

        public String getLc_add_time() {
            return lc_add_time;
        }

        public void setLc_add_time(String lc_add_time) {
            this.lc_add_time = lc_add_time;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getTransaction_id() {
            return transaction_id;
        }

        public void setTransaction_id(String transaction_id) {
            this.transaction_id = transaction_id;
        }

        public String getLc_price() {
            return lc_price;
        }

        public void setLc_price(String lc_price) {
            this.lc_price = lc_price;
        }

        public String getService_type_name() {
            return service_type_name;
        }

        public void setService_type_name(String service_type_name) {
            this.service_type_name = service_type_name;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_content() {
            return user_content;
        }

        public void setUser_content(String user_content) {
            this.user_content = user_content;
        }

        public String getActual_price() {
            return actual_price;
        }

        public void setActual_price(String actual_price) {
            this.actual_price = actual_price;
        }

        public String getTui_time() {
            return tui_time;
        }

        public void setTui_time(String tui_time) {
            this.tui_time = tui_time;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }
    }
}

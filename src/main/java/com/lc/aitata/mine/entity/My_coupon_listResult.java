/*
 * Carries a user's own coupons: an int status plus an array of DataBean rows with the same coupon
 * fields as the general coupon list, adding lc_cid and dropping the get_status and show flags. It
 * has no paging counters or notice text, so nothing here records a total or a page number.
 */
package com.lc.aitata.mine.entity;

import com.lc.aitata.base.BaseResult;

/*我的优惠券列表*/
public class My_coupon_listResult extends BaseResult {

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private int status;


    /**
     * Public array without accessors; null until assigned, so guard against null before looping.
     */
    public  DataBean [] data;


    public static class DataBean {
        /**
         * lc_cid and lc_id are independent Strings; setting one never changes the other, so a row
         * can carry both identifiers.
         */
        private String lc_cid;
        private String lc_id;
        private String lc_title;
        /**
         * Price and the use start and end times are stored as raw Strings; convert them before
         * comparing or doing arithmetic.
         */
        private String lc_price;
        private String lc_type;
        private String lc_type_name;
        private String lc_use_starttime;
        private String lc_use_endtime;
        private String lc_affect;

        public String getLc_cid() {
            return lc_cid;
        }

        public void setLc_cid(String lc_cid) {
            this.lc_cid = lc_cid;
        }

        public String getLc_id() {
            return lc_id;
        }

        public void setLc_id(String lc_id) {
            this.lc_id = lc_id;
        }

        public String getLc_title() {
            return lc_title;
        }

        public void setLc_title(String lc_title) {
            this.lc_title = lc_title;
        }

        public String getLc_price() {
            return lc_price;
        }

        public void setLc_price(String lc_price) {
            this.lc_price = lc_price;
        }

        public String getLc_type() {
            return lc_type;
        }

        public void setLc_type(String lc_type) {
            this.lc_type = lc_type;
        }

        public String getLc_type_name() {
            return lc_type_name;
        }

        public void setLc_type_name(String lc_type_name) {
            this.lc_type_name = lc_type_name;
        }

        public String getLc_use_starttime() {
            return lc_use_starttime;
        }

        public void setLc_use_starttime(String lc_use_starttime) {
            this.lc_use_starttime = lc_use_starttime;
        }

        public String getLc_use_endtime() {
            return lc_use_endtime;
        }

        public void setLc_use_endtime(String lc_use_endtime) {
            this.lc_use_endtime = lc_use_endtime;
        }

        public String getLc_affect() {
            return lc_affect;
        }

        public void setLc_affect(String lc_affect) {
            this.lc_affect = lc_affect;
        }
    }
}

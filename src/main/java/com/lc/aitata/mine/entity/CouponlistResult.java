/*
 * Carries one page of a coupon list response: an int status and notice text, paging counters
 * total, page and perPage, and an array of DataBean rows. Each row describes one coupon with its
 * id, title, price, type, use start and end times, effect text and two flags. Every value is
 * stored exactly as set, and no accessor converts, validates or checks that the paging counters
 * agree with the array, so callers must parse price and time strings themselves.
 */
package com.lc.aitata.mine.entity;

import com.lc.aitata.base.BaseResult;

/*优惠券列表*/
public class CouponlistResult extends BaseResult {
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPerPage() {
        return perPage;
    }

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    /**
     * Primitive int fields default to 0 until set, so a 0 read here cannot be told apart from a
     * value that was never set.
     */
    private int status;
    private String notice;
    private int total;
    private int page;
    private int perPage;


    /**
     * Public array with no accessor, read and assigned directly; it stays null until assigned, so
     * callers must null-check it before iterating or reading its length.
     */
    public DataBean[] data;


    /**
     * One coupon row; all ten fields are Strings, including price and the start and end times, and
     * each defaults to null when not set.
     */
    public static class DataBean {
        private String lc_id;
        private String lc_title;
        private String lc_price;
        private String lc_type;
        private String lc_type_name;
        private String lc_use_starttime;
        private String lc_use_endtime;
        private String lc_affect;
        /**
         * get_status and show are plain strings passed through untouched; the class attaches no
         * meaning to their values.
         */
        private String get_status;
        private String show;

        public String getGet_status() {
            return get_status;
        }

        public void setGet_status(String get_status) {
            this.get_status = get_status;
        }

        public String getShow() {
            return show;
        }

        public void setShow(String show) {
            this.show = show;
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

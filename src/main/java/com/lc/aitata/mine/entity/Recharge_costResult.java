/*
 * Carries a list of records as an int status plus an array of DataBean rows, each holding an id,
 * type code, type name, datetime and price, all as Strings stored unchanged.
 */
package com.lc.aitata.mine.entity;

import com.lc.aitata.base.BaseResult;

/*充值消费记录*/
public class Recharge_costResult extends BaseResult {


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private int status;


    /**
     * Public array, null until assigned; check it before iterating.
     */
    public DataBean [] data;


    public static class DataBean {
        private String lc_id;
        private String lc_type;
        private String lc_type_name;
        private String lc_datetime;
        /**
         * Price is a String with no sign or unit applied here, so any sum across rows must parse
         * each value first.
         */
        private String lc_price;

        public String getLc_id() {
            return lc_id;
        }

        public void setLc_id(String lc_id) {
            this.lc_id = lc_id;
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

        public String getLc_datetime() {
            return lc_datetime;
        }

        public void setLc_datetime(String lc_datetime) {
            this.lc_datetime = lc_datetime;
        }

        public String getLc_price() {
            return lc_price;
        }

        public void setLc_price(String lc_price) {
            this.lc_price = lc_price;
        }
    }
}

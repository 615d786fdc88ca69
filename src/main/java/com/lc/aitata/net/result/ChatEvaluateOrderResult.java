/*
 * Holds the decoded reply for a chat evaluation order: an integer status plus one nested record of
 * five text fields. Getters and setters only read and write these fields, with no checks or
 * conversion.
 */
package com.lc.aitata.net.result;

import com.lc.aitata.base.BaseResult;

public class ChatEvaluateOrderResult extends BaseResult {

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

    /**
     * Nested record returned by getData. Every field stays a String, including pay_price and
     * chat_time, so callers parse or format them themselves. Any field that is never set reads as
     * null.
     */
    public static class DataBean {

        private String lc_id;
        private String chat_time;
        private String counselor_id;
        private String pay_price;
        private String lc_img;

        public String getLc_id() {
            return lc_id;
        }

        public void setLc_id(String lc_id) {
            this.lc_id = lc_id;
        }

        public String getChat_time() {
            return chat_time;
        }

        public void setChat_time(String chat_time) {
            this.chat_time = chat_time;
        }

        public String getPay_price() {
            return pay_price;
        }

        public void setPay_price(String pay_price) {
            this.pay_price = pay_price;
        }

        public String getCounselor_id() {
            return counselor_id;
        }

        public void setCounselor_id(String counselor_id) {
            this.counselor_id = counselor_id;
        }

        public String getLc_img() {
            return lc_img;
        }

        public void setLc_img(String lc_img) {
            this.lc_img = lc_img;
        }
    }
}

/*
 * Carries the reply for showing one evaluation order: an integer status and a single nested record
 * whose seventeen fields are each stored and returned as text. Setters write fields directly and
 * getters hand them back unchanged, so the object does no validation, parsing or defaulting, and a
 * field that is never set stays null. It has the same status-plus-data shape as
 * ChatEvaluateOrderResult. Its record is wider, adding user, order, datetime, content and nickname
 * fields among others.
 */
package com.lc.aitata.net.result;

import com.lc.aitata.base.BaseResult;

public class ChatEvaluateOrderShowResult extends BaseResult {

    /**
     * The integer status is kept apart from the data record, and a fresh object holds 0 until it
     * is set.
     */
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
     * All seventeen fields are Strings, so code that reads this record must treat numeric-looking
     * values such as pay_price, order_no or the *_id fields as text.
     */
    public static class DataBean {

        private String lc_id;
        private String user_id;
        private String order_no;
        private String counselor_id;
        private String lc_datetime;
        private String lc_level;
        private String lc_content;
        /**
         * The four fields from speed_id to effect_id are separate strings with no shared type or
         * range check, so each one must be set and read on its own.
         */
        private String speed_id;
        private String attitude_id;
        private String degree_id;
        private String effect_id;
        /**
         * is_num and is_chat are stored as text rather than boolean, so callers compare the string
         * values themselves.
         */
        private String is_num;
        private String chat_time;
        private String pay_price;
        private String is_chat;
        private String nickname;
        /**
         * lc_img has the same name and String type as the field in ChatEvaluateOrderResult's
         * record, so image handling can treat both records alike.
         */
        private String lc_img;

        public String getLc_id() {
            return lc_id;
        }

        public void setLc_id(String lc_id) {
            this.lc_id = lc_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getCounselor_id() {
            return counselor_id;
        }

        public void setCounselor_id(String counselor_id) {
            this.counselor_id = counselor_id;
        }

        public String getLc_datetime() {
            return lc_datetime;
        }

        public void setLc_datetime(String lc_datetime) {
            this.lc_datetime = lc_datetime;
        }

        public String getLc_level() {
            return lc_level;
        }

        public void setLc_level(String lc_level) {
            this.lc_level = lc_level;
        }

        public String getLc_content() {
            return lc_content;
        }

        public void setLc_content(String lc_content) {
            this.lc_content = lc_content;
        }

        public String getSpeed_id() {
            return speed_id;
        }

        public void setSpeed_id(String speed_id) {
            this.speed_id = speed_id;
        }

        public String getAttitude_id() {
            return attitude_id;
        }

        public void setAttitude_id(String attitude_id) {
            this.attitude_id = attitude_id;
        }

        public String getDegree_id() {
            return degree_id;
        }

        public void setDegree_id(String degree_id) {
            this.degree_id = degree_id;
        }

        public String getEffect_id() {
            return effect_id;
        }

        public void setEffect_id(String effect_id) {
            this.effect_id = effect_id;
        }

        public String getIs_num() {
            return is_num;
        }

        public void setIs_num(String is_num) {
            this.is_num = is_num;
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

        public String getIs_chat() {
            return is_chat;
        }

        public void setIs_chat(String is_chat) {
            this.is_chat = is_chat;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getLc_img() {
            return lc_img;
        }

        public void setLc_img(String lc_img) {
            this.lc_img = lc_img;
        }
    }
}

/*
 * Models a counselor-matching reply: an integer status wraps a data record holding a count and a
 * list of candidate entries. Each entry mixes text fields with two int fields, lm_time and grade,
 * which read 0 when never set. The list is stored and returned by reference, so changes made
 * through getList reach the held list. num and the list are set separately, and nothing here keeps
 * num equal to the list's size.
 */
package com.lc.aitata.net.result;

import com.lc.aitata.base.BaseResult;

import java.util.List;

public class MateCounselorResult extends BaseResult {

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

        private int num;
        /**
         * Stays null until setList is called, so callers must check for null before iterating.
         */
        private List<ListBean> list;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Entry fields are declared in scattered order, with praise_rate, price, lc_sex and grade
         * placed among or below the methods that use them. Java lets a method use a field declared
         * later in the class, so this order has no effect on behaviour.
         */
        public static class ListBean {

            private String lc_id;
            private String lc_img;
            private String lc_name;
            private String order_number;
            /**
             * lm_time is an int, unlike the String chat_time fields in the evaluation results, so
             * it can be compared numerically without parsing.
             */
            private int lm_time;

            public String getLc_id() {
                return lc_id;
            }

            public void setLc_id(String lc_id) {
                this.lc_id = lc_id;
            }

            public String getLc_img() {
                return lc_img;
            }

            public void setLc_img(String lc_img) {
                this.lc_img = lc_img;
            }

            public String getLc_name() {
                return lc_name;
            }

            public void setLc_name(String lc_name) {
                this.lc_name = lc_name;
            }

            public String getOrder_number() {
                return order_number;
            }

            public void setOrder_number(String order_number) {
                this.order_number = order_number;
            }

            public int getLm_time() {
                return lm_time;
            }

            public void setLm_time(int lm_time) {
                this.lm_time = lm_time;
            }

            /**
             * praise_rate is kept as text, so any percentage or number formatting is left to the
             * caller.
             */
            private String praise_rate;

            public String getPraise_rate() {
                return praise_rate;
            }

            /**
             * Returns the int field declared further down. An entry whose grade was never set
             * returns 0, which cannot be told apart from a real grade of 0.
             */
            public int getGrade() {
                return grade;
            }

            public void setGrade(int grade) {
                this.grade = grade;
            }

            public void setPraise_rate(String praise_rate) {
                this.praise_rate = praise_rate;
            }

            /**
             * price is a String, like pay_price in the evaluation results, so any arithmetic on it
             * needs parsing first.
             */
            private String price;
            private String lc_sex;
            private int grade;

            public String getLc_sex() {
                return lc_sex;
            }

            public void setLc_sex(String lc_sex) {
                this.lc_sex = lc_sex;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

        }
    }
}

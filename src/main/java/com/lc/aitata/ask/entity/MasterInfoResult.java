/*
 * Holds a master's profile response as plain nested beans: the outer object carries a status and a
 * DataBean, which has a price, integer flags and times plus a DetailBean with the profile, rating
 * counts and three lists of pictures, reviews and services. Every accessor only stores or returns
 * its field with no checks or conversion, so unset ints read 0 and unset strings and lists read
 * null. Callers walk getData().getDetail() and then the lists, checking each level for null.
 */
package com.lc.aitata.ask.entity;

import com.lc.aitata.base.BaseResult;

import java.util.List;

/**
 * 大师信息
 */

public class MasterInfoResult extends BaseResult {

    private int status;
    /**
     * Null until set, so getData().getDetail() needs a null check at both steps.
     */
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
     * price is kept as text while if_lm, if_exist, lm_time and user_lm_time are ints defaulting to
     * 0, so an unset field reads the same as an explicit 0.
     */
    public static class DataBean {
        /**
         * Text, not a number: arithmetic on it needs parsing, and new BigDecimal("0.01") keeps two
         * decimals exact where a double would not.
         */
        private String price;
        private DetailBean detail;
        private int if_lm;
        private int if_exist;
        /**
         * Independent of DetailBean.lm_time; setting one leaves the other unchanged.
         */
        private int lm_time;
        private int user_lm_time;

        public int getLm_time() {
            return lm_time;
        }

        public void setLm_time(int lm_time) {
            this.lm_time = lm_time;
        }

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public int getIf_exist() {
            return if_exist;
        }

        public void setIf_exist(int if_exist) {
            this.if_exist = if_exist;
        }

        public int getIf_lm() {
            return if_lm;
        }

        public void setIf_lm(int if_lm) {
            this.if_lm = if_lm;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getUser_lm_time() {
            return user_lm_time;
        }

        public void setUser_lm_time(int user_lm_time) {
            this.user_lm_time = user_lm_time;
        }

        /**
         * Rating totals such as follow_number, evaluate_number, good_number, center_number and
         * bad_number are Strings, while evaluate_count and service_count are ints, so only the
         * latter can be compared or summed without parsing.
         */
        public static class DetailBean {
            private String order_number;
            private String lc_img;
            private String lc_name;
            private String lc_status;
            private String lc_content;
            /**
             * An int, while MasterInfoContract's methods take String ids, so passing it there
             * needs String.valueOf.
             */
            private int lc_id;
            private String follow_number;
            private String evaluate_number;
            /**
             * praise_rate and praise_score are Strings; any percentage or score math on them needs
             * parsing and a guard for null or empty text.
             */
            private String praise_rate;
            private String good_number;
            private String center_number;
            private String bad_number;
            private String uuid;
            private String uuid_password;
            private String praise_score;
            /**
             * The four *_id fields are Strings, read and written as given with no range check.
             */
            private String speed_id;
            private String attitude_id;
            private String degree_id;
            private String effect_id;
            private String settled_date;
            /**
             * An int, so it can be handed straight to ItemTagStarAdapter.setGrade, where it
             * becomes the number of star items shown; 0 when unset shows none.
             */
            private int grade;
            /**
             * Same name as the outer DataBean field but a separate value; pick
             * getData().getLm_time() or getData().getDetail().getLm_time() deliberately.
             */
            private int lm_time;
            /**
             * Kept as an int like if_lm and if_exist on DataBean, unlike the String counts around
             * it.
             */
            private int if_follow;

            public int getLm_time() {
                return lm_time;
            }

            public void setLm_time(int lm_time) {
                this.lm_time = lm_time;
            }

            /**
             * These counts are independent of the lists below: evaluate_count need not equal
             * evaluate_list.size(), since nothing here ties them together.
             */
            private int evaluate_count;
            private int service_count;
            /**
             * Each list is null until set and is stored and returned by reference, so a caller
             * that modifies a returned list changes this bean.
             */
            private List<PicsListBean> pics_list;
            private List<EvaluateListBean> evaluate_list;
            private List<ServiceListBean> service_list;

            public int getLc_id() {
                return lc_id;
            }

            public void setLc_id(int lc_id) {
                this.lc_id = lc_id;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getUuid_password() {
                return uuid_password;
            }

            public void setUuid_password(String uuid_password) {
                this.uuid_password = uuid_password;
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

            public String getLc_status() {
                return lc_status;
            }

            public void setLc_status(String lc_status) {
                this.lc_status = lc_status;
            }

            public String getLc_content() {
                return lc_content;
            }

            public void setLc_content(String lc_content) {
                this.lc_content = lc_content;
            }

            public String getFollow_number() {
                return follow_number;
            }

            public void setFollow_number(String follow_number) {
                this.follow_number = follow_number;
            }

            public String getOrder_number() {
                return order_number;
            }

            public void setOrder_number(String order_number) {
                this.order_number = order_number;
            }

            public String getEvaluate_number() {
                return evaluate_number;
            }

            public void setEvaluate_number(String evaluate_number) {
                this.evaluate_number = evaluate_number;
            }

            public String getPraise_rate() {
                return praise_rate;
            }

            public void setPraise_rate(String praise_rate) {
                this.praise_rate = praise_rate;
            }

            public String getGood_number() {
                return good_number;
            }

            public void setGood_number(String good_number) {
                this.good_number = good_number;
            }

            public String getCenter_number() {
                return center_number;
            }

            public void setCenter_number(String center_number) {
                this.center_number = center_number;
            }

            public String getBad_number() {
                return bad_number;
            }

            public void setBad_number(String bad_number) {
                this.bad_number = bad_number;
            }

            public String getPraise_score() {
                return praise_score;
            }

            public void setPraise_score(String praise_score) {
                this.praise_score = praise_score;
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

            public int getIf_follow() {
                return if_follow;
            }

            public void setIf_follow(int if_follow) {
                this.if_follow = if_follow;
            }

            public String getSettled_date() {
                return settled_date;
            }

            public void setSettled_date(String settled_date) {
                this.settled_date = settled_date;
            }

            public int getGrade() {
                return grade;
            }

            public void setGrade(int grade) {
                this.grade = grade;
            }

            public List<PicsListBean> getPics_list() {
                return pics_list;
            }

            public void setPics_list(List<PicsListBean> pics_list) {
                this.pics_list = pics_list;
            }

            public int getEvaluate_count() {
                return evaluate_count;
            }

            public void setEvaluate_count(int evaluate_count) {
                this.evaluate_count = evaluate_count;
            }

            /**
             * Elements are DetailBean.EvaluateListBean, not the MoreTalkEntity or TalkListResult
             * types the review adapters take, so showing them there means copying the fields
             * across.
             */
            public List<EvaluateListBean> getEvaluate_list() {
                return evaluate_list;
            }

            public void setEvaluate_list(List<EvaluateListBean> evaluate_list) {
                this.evaluate_list = evaluate_list;
            }

            public int getService_count() {
                return service_count;
            }

            public void setService_count(int service_count) {
                this.service_count = service_count;
            }

            public List<ServiceListBean> getService_list() {
                return service_list;
            }

            public void setService_list(List<ServiceListBean> service_list) {
                this.service_list = service_list;
            }

            /**
             * Wraps one picture path; the sample in its field comment begins with a slash and
             * carries no host.
             */
            public static class PicsListBean {
                /**
                 * lc_pic : /upload/banner/2019-04-26/next5.png
                 */
                private String lc_pic;

                public String getLc_pic() {
                    return lc_pic;
                }

                public void setLc_pic(String lc_pic) {
                    this.lc_pic = lc_pic;
                }
            }

            /**
             * Same six fields as MoreTalkEntity.DataBean.EvaluateListBean but a separate class;
             * lc_level is text, and the adapters binding those fields treat "1" and "2" as two
             * levels and anything else as the third.
             */
            public static class EvaluateListBean {
                private String user_id;
                private String lc_img;
                private String lc_name;
                private String lc_level;
                private String lc_content;
                /**
                 * Kept as a String and shown unchanged by the adapters, so its format is whatever
                 * was stored.
                 */
                private String lc_datetime;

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

                /**
                 * user_id is a String kept with each review; nothing in this class links it to the
                 * master's int lc_id.
                 */
                public String getUser_id() {
                    return user_id;
                }

                public void setUser_id(String user_id) {
                    this.user_id = user_id;
                }

                public String getLc_datetime() {
                    return lc_datetime;
                }

                public void setLc_datetime(String lc_datetime) {
                    this.lc_datetime = lc_datetime;
                }
            }

            /**
             * One service entry; every field, price included, is a String.
             */
            public static class ServiceListBean {
                /**
                 * lc_title : 闺蜜，情侣，合伙人合婚算姻缘
                 * lc_price : 0.01
                 * lc_content : 姻缘
                 */
                private String lc_title;
                /**
                 * Text keeps a price such as 0.01 exactly as stored; summing several through
                 * double can pick up rounding error, while BigDecimal stays exact.
                 */
                private String lc_price;
                private String lc_content;
                /**
                 * DetailBean also has an order_number; this one belongs to a single service entry
                 * and the two are stored separately.
                 */
                private String order_number;

                public String getLc_title() {
                    return lc_title;
                }

                public void setLc_title(String lc_title) {
                    this.lc_title = lc_title;
                }

                public String getLc_content() {
                    return lc_content;
                }

                public void setLc_content(String lc_content) {
                    this.lc_content = lc_content;
                }

                public String getOrder_number() {
                    return order_number;
                }

                public void setOrder_number(String order_number) {
                    this.order_number = order_number;
                }

                /**
                 * Returns the price text unchanged; null if never set, so parse only after a null
                 * check.
                 */
                public String getLc_price() {
                    return lc_price;
                }

                public void setLc_price(String lc_price) {
                    this.lc_price = lc_price;
                }
            }
        }
    }
}

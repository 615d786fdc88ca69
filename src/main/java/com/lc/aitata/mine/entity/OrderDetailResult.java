/*
 * Models a single order detail response as nested beans: the result holds an int status and a
 * DataBean, the DataBean holds one OrderDetailBean, and that bean holds the order's ids, counselor
 * data, price, service and type titles, chat flag, times, grade, state title, discount fields and
 * an OrderCommentBean. Reaching a comment field takes four hops,
 * getData().getOrder_detail().getOrder_comment() and then the getter, and any link left unset is
 * null. All setters store values unchanged with no cross-field checks, so the class never keeps
 * prices, discount values and times consistent with each other.
 */
package com.lc.aitata.mine.entity;

import com.lc.aitata.base.BaseResult;

/*客户订单详情*/
public class OrderDetailResult extends BaseResult {
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Defaults to 0 if never set; data is held independently of it.
     */
    private int status;


    /**
     * Null until setData runs; check it before reading the order detail.
     */
    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private OrderDetailBean order_detail;

        public OrderDetailBean getOrder_detail() {
            return order_detail;
        }

        public void setOrder_detail(OrderDetailBean order_detail) {
            this.order_detail = order_detail;
        }

        /**
         * Mixes types: most fields are Strings, while discount_price and grade are ints defaulting
         * to 0 and order_comment is an object defaulting to null.
         */
        public static class OrderDetailBean {
            private String lc_id;
            private String uuid;
            private String uuid_password;
            private String counselor_id;
            private String counselor_name;
            private String counselor_status;
            /**
             * discount_price is an int and is separate from the String dicount_price below; each
             * has its own getter and setter, so writing one leaves the other unchanged and code
             * must read the one the value was stored in.
             */
            private int discount_price;

            private String counselor_img;
            /**
             * Price is a String while discount_price is an int, so putting them side by side needs
             * a parse first: Integer.parseInt turns "100" into 100, but a decimal such as "99.50"
             * would make it throw, so pick the parser that matches the stored format.
             */
            private String lc_price;
            private String service_title;
            private String type_title;
            private String is_chat;
            /**
             * Null until setOrder_comment runs, so check it before calling its getters.
             */
            private OrderCommentBean order_comment;
            /**
             * lm_end_time, lm_time and lc_add_time are raw Strings; no parsing or ordering between
             * them is enforced here.
             */
            private String lm_end_time;
            private String lm_time;
            /**
             * This grade is an int defaulting to 0, while the order list bean keeps grade as a
             * String, so copying between the two needs a conversion.
             */
            private int grade;
            private String zt_title;
            private String lc_add_time;


            //折扣
            private String if_discount;
            /**
             * dicount_price is a String, separate from the int discount_price above; if_discount
             * is likewise a raw String, and nothing ties it to either price field.
             */
            private String dicount_price;

            public String getLc_id() {
                return lc_id;
            }

            public void setLc_id(String lc_id) {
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

            public String getCounselor_status() {
                return counselor_status;
            }

            public void setCounselor_status(String counselor_status) {
                this.counselor_status = counselor_status;
            }

            public int getDiscount_price() {
                return discount_price;
            }

            public void setDiscount_price(int discount_price) {
                this.discount_price = discount_price;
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

            public String getService_title() {
                return service_title;
            }

            public void setService_title(String service_title) {
                this.service_title = service_title;
            }

            public String getType_title() {
                return type_title;
            }

            public void setType_title(String type_title) {
                this.type_title = type_title;
            }

            public String getIs_chat() {
                return is_chat;
            }

            public void setIs_chat(String is_chat) {
                this.is_chat = is_chat;
            }

            public String getLm_end_time() {
                return lm_end_time;
            }

            public void setLm_end_time(String lm_end_time) {
                this.lm_end_time = lm_end_time;
            }

            public String getLm_time() {
                return lm_time;
            }

            public void setLm_time(String lm_time) {
                this.lm_time = lm_time;
            }

            public int getGrade() {
                return grade;
            }

            public void setGrade(int grade) {
                this.grade = grade;
            }

            public String getZt_title() {
                return zt_title;
            }

            public void setZt_title(String zt_title) {
                this.zt_title = zt_title;
            }

            public String getIf_discount() {
                return if_discount;
            }

            public void setIf_discount(String if_discount) {
                this.if_discount = if_discount;
            }

            public String getDicount_price() {
                return dicount_price;
            }

            public void setDicount_price(String dicount_price) {
                this.dicount_price = dicount_price;
            }

            public String getLc_add_time() {
                return lc_add_time;
            }

            public void setLc_add_time(String lc_add_time) {
                this.lc_add_time = lc_add_time;
            }

            public OrderCommentBean getOrder_comment() {
                return order_comment;
            }

            public void setOrder_comment(OrderCommentBean order_comment) {
                this.order_comment = order_comment;
            }

            /**
             * Comment attached to the order: author id, name and avatar, plus level, text and
             * datetime, all Strings defaulting to null.
             */
            public static class OrderCommentBean {
                private String user_id;
                private String user_name;
                private String user_avatar;
                /**
                 * lc_level is a String, so numeric comparisons on it need parsing first.
                 */
                private String lc_level;
                private String lc_content;
                private String lc_datetime;

                public String getUser_id() {
                    return user_id;
                }

                public void setUser_id(String user_id) {
                    this.user_id = user_id;
                }

                public String getUser_name() {
                    return user_name;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }

                public String getUser_avatar() {
                    return user_avatar;
                }

                public void setUser_avatar(String user_avatar) {
                    this.user_avatar = user_avatar;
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

                public String getLc_datetime() {
                    return lc_datetime;
                }

                public void setLc_datetime(String lc_datetime) {
                    this.lc_datetime = lc_datetime;
                }
            }
        }
    }
}

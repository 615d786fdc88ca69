/*
 * Wraps a profile display response in three nested levels: the result holds an int status and a
 * DataBean, the DataBean holds one UserShowBean, and that bean holds the image, name, sex, text
 * content, push flag, grade, birthday, phone and two int fields. Reading a profile value means
 * walking getData().getUser_show() and then the field getter, and either link is null if it was
 * never set.
 */
package com.lc.aitata.mine.entity;

import com.lc.aitata.base.BaseResult;

// 我的展示
public class MineResult extends BaseResult {
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Defaults to 0 when never set; nothing here ties it to whether data is present.
     */
    private int status;


    /**
     * Null until setData is called, so check it before calling getUser_show.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private UserShowBean user_show;

        public UserShowBean getUser_show() {
            return user_show;
        }

        public void setUser_show(UserShowBean user_show) {
            this.user_show = user_show;
        }

        /**
         * Holds the profile values as given; String fields default to null, and no setter trims,
         * validates or formats them.
         */
        public static class UserShowBean {
            private String lc_img;
            private String lc_name;
            private String lc_sex;
            private String lc_content;
            private String if_push;
            private String grade;
            private String lc_birthday;
            private String lc_tel;
            /**
             * wx_name and qq_name are ints, unlike the String fields around them, so they default
             * to 0 and cannot hold text; a 0 cannot be told apart from an unset value.
             */
            private int wx_name;
            private int qq_name;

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

            public String getLc_sex() {
                return lc_sex;
            }

            public void setLc_sex(String lc_sex) {
                this.lc_sex = lc_sex;
            }

            public String getLc_content() {
                return lc_content;
            }

            public void setLc_content(String lc_content) {
                this.lc_content = lc_content;
            }

            public String getIf_push() {
                return if_push;
            }

            public void setIf_push(String if_push) {
                this.if_push = if_push;
            }

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public String getLc_birthday() {
                return lc_birthday;
            }

            public void setLc_birthday(String lc_birthday) {
                this.lc_birthday = lc_birthday;
            }

            public String getLc_tel() {
                return lc_tel;
            }

            public void setLc_tel(String lc_tel) {
                this.lc_tel = lc_tel;
            }

            public int getWx_name() {
                return wx_name;
            }

            public void setWx_name(int wx_name) {
                this.wx_name = wx_name;
            }

            public int getQq_name() {
                return qq_name;
            }

            public void setQq_name(int qq_name) {
                this.qq_name = qq_name;
            }
        }
    }
}

/*
 * Carries a status and a DataBean holding two strings, the tan flag and the notice text.
 */
package com.lc.aitata.mine.entity;

import com.lc.aitata.base.BaseResult;

/** 咨询须知：tan 为"1"时弹出 */
public class Seek_addResult extends BaseResult {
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
         * A string, so test it as "1".equals(getTan()), which also copes with null, whereas
         * getTan().equals("1") throws when tan is null.
         */
        private String tan;
        private String notice;

        public String getTan() {
            return tan;
        }

        public void setTan(String tan) {
            this.tan = tan;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }
    }
}

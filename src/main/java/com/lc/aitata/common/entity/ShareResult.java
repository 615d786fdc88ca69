/*
 * Holds the content for a share action: a status code and a data object with a title, content, a
 * URL and a picture, all kept as the strings received. Nothing here checks them, so a null or
 * empty value reaches the caller as is.
 */
package com.lc.aitata.common.entity;

import com.lc.aitata.base.BaseResult;

/** 分享内容 */
public class ShareResult extends BaseResult {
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
     * lc_url and lc_pic are stored as strings, not parsed addresses, so a malformed value is not
     * detected here.
     */
    public static class DataBean {
        private String lc_title;
        private String lc_content;
        private String lc_url;
        private String lc_pic;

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

        public String getLc_url() {
            return lc_url;
        }

        public void setLc_url(String lc_url) {
            this.lc_url = lc_url;
        }

        public String getLc_pic() {
            return lc_pic;
        }

        public void setLc_pic(String lc_pic) {
            this.lc_pic = lc_pic;
        }
    }
}

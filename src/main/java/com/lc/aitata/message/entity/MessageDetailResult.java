/*
 * Result with an int status and a data object holding a single lc_content string. There is no
 * nested list, so getData().getLc_content() is the whole payload, and getData() is null until
 * setData is called.
 */
package com.lc.aitata.message.entity;

import com.lc.aitata.base.BaseResult;

/** 消息详情 */
public class MessageDetailResult extends BaseResult {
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
        private String lc_content;

        public String getLc_content() {
            return lc_content;
        }

        public void setLc_content(String lc_content) {
            this.lc_content = lc_content;
        }
    }
}

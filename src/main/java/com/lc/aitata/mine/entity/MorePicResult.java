/*
 * Carries an int status and a DataBean whose lc_pic array holds one string per image, reached
 * through getData().getLc_pic().
 */
package com.lc.aitata.mine.entity;

import com.lc.aitata.base.BaseResult;

/** 上传多张图片 */
public class MorePicResult extends BaseResult {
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
         * The getter hands back this same array, not a copy, so writes to it change the bean; it
         * is null when never set.
         */
        private String[] lc_pic;

        public String[] getLc_pic() {
            return lc_pic;
        }

        public void setLc_pic(String[] lc_pic) {
            this.lc_pic = lc_pic;
        }
    }
}

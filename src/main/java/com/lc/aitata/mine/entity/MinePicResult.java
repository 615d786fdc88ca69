/*
 * Carries an int status and a nested DataBean holding one string, lc_img, which callers reach as
 * getData().getLc_img().
 */
package com.lc.aitata.mine.entity;

import com.lc.aitata.base.BaseResult;

/** 上传头像 */
public class MinePicResult extends BaseResult {
    /**
     * Primitive, so a status that was never set reads 0.
     */
    private int status;
    /**
     * Null until setData runs, so check it before reading lc_img.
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

    public static class DataBean {
        private String lc_img;

        public String getLc_img() {
            return lc_img;
        }

        public void setLc_img(String lc_img) {
            this.lc_img = lc_img;
        }
    }
}

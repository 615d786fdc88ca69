/*
 * Flat reply of an int status and a notice string, with no nested data bean, so getNotice() is
 * read straight off the result.
 */
package com.lc.aitata.mine.entity;

import com.lc.aitata.base.BaseResult;

/** 领取优惠券 */
public class get_couponResult extends BaseResult {
    private int status;
    private String notice;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}

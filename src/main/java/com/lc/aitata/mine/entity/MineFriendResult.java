/*
 * Result with an int status and data holding two strings, invit_pic and invit_ewm. Nothing here
 * checks either value, so both can be null when absent.
 */
package com.lc.aitata.mine.entity;

import com.lc.aitata.base.BaseResult;

/** 邀请好友 */
public class MineFriendResult extends BaseResult {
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
        private String invit_pic;
        private String invit_ewm;

        public String getInvit_pic() {
            return invit_pic;
        }

        public void setInvit_pic(String invit_pic) {
            this.invit_pic = invit_pic;
        }

        public String getInvit_ewm() {
            return invit_ewm;
        }

        public void setInvit_ewm(String invit_ewm) {
            this.invit_ewm = invit_ewm;
        }
    }
}

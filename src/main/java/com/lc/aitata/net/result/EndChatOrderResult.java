/*
 * Here data is a plain string rather than a nested bean, so getData() returns the value directly,
 * alongside the int status.
 */
package com.lc.aitata.net.result;

import com.lc.aitata.base.BaseResult;

/** 聊天结束，data为订单id */
public class EndChatOrderResult extends BaseResult {
    private int status;
    private String data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}

/*
 * Adds only an int status with plain accessors; a status that was never set reads 0.
 */
package com.lc.aitata.net.result;

import com.lc.aitata.base.BaseResult;

/** 修改评价 */
public class ChatEvaluateOrderShowUpResult extends BaseResult {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

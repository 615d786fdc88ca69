/*
 * Status-only result: one int field with a getter and setter, reading 0 until set.
 */
package com.lc.aitata.net.result;

import com.lc.aitata.base.BaseResult;

/** 评价订单 */
public class EvaluateOrderResult extends BaseResult {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

/*
 * Response of the recharge order call, on top of BaseResult: an int status and a data string, each
 * with a plain getter and setter.
 */
package com.lc.aitata.wxapi;

import com.lc.aitata.base.BaseResult;

/** 充值下单，data 为订单id */
public class Recharge_orderResult extends BaseResult {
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

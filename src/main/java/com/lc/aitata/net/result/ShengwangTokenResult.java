/*
 * data is a plain string returned by getData() with no parsing; status is an int that reads 0 when
 * unset.
 */
package com.lc.aitata.net.result;

import com.lc.aitata.base.BaseResult;

/** 声网token */
public class ShengwangTokenResult extends BaseResult {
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

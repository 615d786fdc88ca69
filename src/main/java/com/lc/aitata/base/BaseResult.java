/*
 * Gson-mapped server reply: error_code carries the status and result carries the message text.
 */
package com.lc.aitata.base;

import com.google.gson.annotations.SerializedName;

public class BaseResult {
    @SerializedName("error_code")
    private int error_code;
    @SerializedName("result")
    private String result;

    public int getCode() {
        return error_code;
    }

    public boolean isSuccess() {
        // Success only when error_code is 0.
        return "0".equals(String.valueOf(error_code));
    }

    public String getMsg() {
        return result;
    }

    public void setMsg(String msg) {
        this.result = msg;
    }
}

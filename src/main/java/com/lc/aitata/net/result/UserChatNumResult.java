/*
 * Keeps data as a string, so a caller that needs the seconds must parse it and handle the
 * non-numeric case the type comment allows.
 */
package com.lc.aitata.net.result;

import com.lc.aitata.base.BaseResult;

/** 用户剩余通话时长（秒），数字或文本 */
public class UserChatNumResult extends BaseResult {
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

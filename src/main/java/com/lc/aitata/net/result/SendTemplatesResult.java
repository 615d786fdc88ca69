/*
 * Holds only an int status with accessors; there is no data field, so nothing beyond status can be
 * read from it.
 */
package com.lc.aitata.net.result;

import com.lc.aitata.base.BaseResult;

/** 发送模板消息 */
public class SendTemplatesResult extends BaseResult {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

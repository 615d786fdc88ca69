/*
 * Adds just an int status with accessors; nothing else is read or checked here, and an unset
 * status reads 0.
 */
package com.lc.aitata.net.result;

import com.lc.aitata.base.BaseResult;

/** 咨询师审核 */
public class CounselorExamineResult extends BaseResult {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

/*
 * Carries only the status code of a registration request, with no data object; status reads 0
 * until set.
 */
package com.lc.aitata.common.entity;

import com.lc.aitata.base.BaseResult;

/** 注册 */
public class RegisterResult extends BaseResult {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

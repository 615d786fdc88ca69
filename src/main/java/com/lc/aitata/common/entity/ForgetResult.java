/*
 * Carries only the status code of a password reset; ForgotActivity treats 1 as success and any
 * other value as failure.
 */
package com.lc.aitata.common.entity;

import com.lc.aitata.base.BaseResult;

/** 忘记密码 */
public class ForgetResult extends BaseResult {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

/*
 * Carries a status code and the verification code sent for a phone number. ForgotActivity shows
 * status 2 as an unknown phone and otherwise keeps msgcode to compare locally with the typed code.
 * getData returns null until a setter runs.
 */
package com.lc.aitata.common.entity;

import com.lc.aitata.base.BaseResult;

/** 获取验证码：status 2 手机号已注册/已绑定 */
public class GetCodeResult extends BaseResult {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String msgcode;

        public String getMsgcode() {
            return msgcode;
        }

        public void setMsgcode(String msgcode) {
            this.msgcode = msgcode;
        }
    }
}

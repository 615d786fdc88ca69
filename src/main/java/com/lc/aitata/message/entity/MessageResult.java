/*
 * Summary result with an int status and a data object pairing a message_info string with an int
 * un_read. un_read is a primitive, so a data object built without it reads 0 rather than null,
 * which cannot be told apart from a real zero.
 */
package com.lc.aitata.message.entity;

import com.lc.aitata.base.BaseResult;

/** 系统消息/订单消息概要 */
public class MessageResult extends BaseResult {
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
        private String message_info;
        private int un_read;

        public String getMessage_info() {
            return message_info;
        }

        public void setMessage_info(String message_info) {
            this.message_info = message_info;
        }

        public int getUn_read() {
            return un_read;
        }

        public void setUn_read(int un_read) {
            this.un_read = un_read;
        }
    }
}

/*
 * Carries an int status and a DataBean holding two strings, order_id and order_no, each with plain
 * accessors.
 */
package com.lc.aitata.net.result;

import com.lc.aitata.base.BaseResult;

/** 聊天生成订单 */
public class AddChatOrderResult extends BaseResult {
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
        /**
         * order_id and order_no are separate values, and nothing here derives one from the other,
         * so keep track of which one a later call needs.
         */
        private String order_id;
        private String order_no;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }
    }
}

/*
 * Holds an order-message list: an int status and data with message_list, whose entries have only
 * lc_jianjie and lc_datetime strings. Its MessageListBean is a different class from the one in
 * MessageListResult, although both are named MessageListBean inside a DataBean. Code that imports
 * one by simple name gets none of the other's id, title or read fields.
 */
package com.lc.aitata.message.entity;

import com.lc.aitata.base.BaseResult;

import java.util.List;

/** 订单消息列表 */
public class OrderMessageResult extends BaseResult {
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
        private List<MessageListBean> message_list;

        public List<MessageListBean> getMessage_list() {
            return message_list;
        }

        public void setMessage_list(List<MessageListBean> message_list) {
            this.message_list = message_list;
        }

        public static class MessageListBean {
            private String lc_jianjie;
            private String lc_datetime;

            public String getLc_jianjie() {
                return lc_jianjie;
            }

            public void setLc_jianjie(String lc_jianjie) {
                this.lc_jianjie = lc_jianjie;
            }

            public String getLc_datetime() {
                return lc_datetime;
            }

            public void setLc_datetime(String lc_datetime) {
                this.lc_datetime = lc_datetime;
            }
        }
    }
}

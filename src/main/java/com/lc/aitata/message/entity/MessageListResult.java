/*
 * Holds a message list: an int status and a data object with message_list, whose entries each
 * carry six strings: lc_id, lc_title, lc_jianjie, lc_datetime, if_read and lc_type. All are kept
 * as strings, including if_read and lc_datetime, so any flag check or date handling is left to
 * whoever reads these beans. Nothing here orders or filters the list.
 */
package com.lc.aitata.message.entity;

import com.lc.aitata.base.BaseResult;

import java.util.List;

/** 系统消息列表 */
public class MessageListResult extends BaseResult {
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

        /**
         * This is a separate type from OrderMessageResult's MessageListBean, even though that one
         * shares lc_jianjie and lc_datetime, so the two are not interchangeable in a List.
         */
        public static class MessageListBean {
            private String lc_id;
            private String lc_title;
            private String lc_jianjie;
            private String lc_datetime;
            /**
             * Stored as a String, so comparing it against a value needs equals, not ==.
             */
            private String if_read;
            private String lc_type;

            public String getLc_id() {
                return lc_id;
            }

            public void setLc_id(String lc_id) {
                this.lc_id = lc_id;
            }

            public String getLc_title() {
                return lc_title;
            }

            public void setLc_title(String lc_title) {
                this.lc_title = lc_title;
            }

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

            public String getIf_read() {
                return if_read;
            }

            public void setIf_read(String if_read) {
                this.if_read = if_read;
            }

            public String getLc_type() {
                return lc_type;
            }

            public void setLc_type(String lc_type) {
                this.lc_type = lc_type;
            }
        }
    }
}

/*
 * Describes a list of services, each with a title, price, content and order_number, all held as
 * strings. Unlike the Result classes, it neither extends BaseResult nor has a status field.
 * MoreServseResult reuses its item type by subclassing it.
 */
package com.lc.aitata.ask.entity;

import java.util.List;

/** 更多服务 */
public class MoreServesEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ServiceListBean> service_list;

        public List<ServiceListBean> getService_list() {
            return service_list;
        }

        public void setService_list(List<ServiceListBean> service_list) {
            this.service_list = service_list;
        }

        public static class ServiceListBean {
            private String lc_title;
            /**
             * The price is text, so any sum or comparison must parse it first.
             */
            private String lc_price;
            private String lc_content;
            /**
             * order_number is also a string, so sorting items by it compares text: "10" comes
             * before "9".
             */
            private String order_number;

            public String getLc_title() {
                return lc_title;
            }

            public void setLc_title(String lc_title) {
                this.lc_title = lc_title;
            }

            public String getLc_price() {
                return lc_price;
            }

            public void setLc_price(String lc_price) {
                this.lc_price = lc_price;
            }

            public String getLc_content() {
                return lc_content;
            }

            public void setLc_content(String lc_content) {
                this.lc_content = lc_content;
            }

            public String getOrder_number() {
                return order_number;
            }

            public void setOrder_number(String order_number) {
                this.order_number = order_number;
            }
        }
    }
}

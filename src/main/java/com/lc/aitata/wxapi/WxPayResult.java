/*
 * Holds the server's answer to placing an order, as Gson reads it: the fields inherited from
 * BaseResult, an outcome code, the order number and, in order_arr, the payment parameters the
 * server prepared. Gson maps JSON keys to fields by name, so every field name here that has no
 * annotation must match its key exactly.
 */
package com.lc.aitata.wxapi;

import com.google.gson.annotations.SerializedName;
import com.lc.aitata.base.BaseResult;

/** 微信/余额下单：status "1"支付成功 "2"余额不足 "3"订单状态不正确 */
public class WxPayResult extends BaseResult {
    /**
     * Kept as a String, so callers compare against "1", "2" or "3" as text, not as numbers.
     */
    private String status;
    private String ordersn;
    private OrderArrBean order_arr;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    public OrderArrBean getOrder_arr() {
        return order_arr;
    }

    public void setOrder_arr(OrderArrBean order_arr) {
        this.order_arr = order_arr;
    }

    public static class OrderArrBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * "package" is a Java keyword and cannot be a field name, so the annotation maps the JSON
         * key onto packageX both when reading and when writing.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * Kept as the string the server sent, with no numeric conversion here.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}

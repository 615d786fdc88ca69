/*
 * Response of the Alipay order call, on top of BaseResult: the order number in ordersn and the
 * order string in info, each with a getter and a setter.
 */
package com.lc.aitata.wxapi;

import com.lc.aitata.base.BaseResult;

/** 支付宝下单：info 为支付宝订单串 */
public class AliPayResult extends BaseResult {
    private String ordersn;
    private String info;

    public String getOrdersn() {
        return ordersn;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}

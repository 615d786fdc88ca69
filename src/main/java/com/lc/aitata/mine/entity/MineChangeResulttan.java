/*
 * Result carrying an int status, the int coupon_tan flag and data with a price string. price stays
 * a String, so any arithmetic needs parsing first. coupon_tan reads 0 when unset, which is not the
 * value 1 that the class comment ties to the popup.
 */
package com.lc.aitata.mine.entity;

import com.lc.aitata.base.BaseResult;

/** 修改生日，coupon_tan 1 弹出获得优惠券 */
public class MineChangeResulttan extends BaseResult {
    private int status;
    private int coupon_tan;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCoupon_tan() {
        return coupon_tan;
    }

    public void setCoupon_tan(int coupon_tan) {
        this.coupon_tan = coupon_tan;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String price;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}

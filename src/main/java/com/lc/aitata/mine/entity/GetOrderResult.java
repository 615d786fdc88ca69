/*
 * Holds order counts: an int status and data with four int counts: unpay_number, uncomment_number,
 * refund_number and finish_number. All are primitives, so a count missing from data reads 0.
 */
package com.lc.aitata.mine.entity;

import com.lc.aitata.base.BaseResult;

/** 订单数量 */
public class GetOrderResult extends BaseResult {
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

    /**
     * The counts are independent fields, and nothing here adds them up or checks them against a
     * total.
     */
    public static class DataBean {
        private int unpay_number;
        private int uncomment_number;
        private int refund_number;
        private int finish_number;

        public int getUnpay_number() {
            return unpay_number;
        }

        public void setUnpay_number(int unpay_number) {
            this.unpay_number = unpay_number;
        }

        public int getUncomment_number() {
            return uncomment_number;
        }

        public void setUncomment_number(int uncomment_number) {
            this.uncomment_number = uncomment_number;
        }

        public int getRefund_number() {
            return refund_number;
        }

        public void setRefund_number(int refund_number) {
            this.refund_number = refund_number;
        }

        public int getFinish_number() {
            return finish_number;
        }

        public void setFinish_number(int finish_number) {
            this.finish_number = finish_number;
        }
    }
}

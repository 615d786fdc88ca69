/*
 * Models the wallet reply as a status and a DataBean holding balance, notice and a recharge_list
 * array of RechargeListBean entries, each pairing lc_price with lc_recharge. Every amount is kept
 * as a string, so any arithmetic or comparison needs parsing first.
 */
package com.lc.aitata.mine.entity;

import com.lc.aitata.base.BaseResult;

/** 我的钱包 */
public class My_walletResult extends BaseResult {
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
         * Text, not a number: parse it before comparing or adding, and expect a parse failure on
         * empty values.
         */
        private String balance;
        private String notice;
        /**
         * Public and read directly, since it has no getter or setter; null when the array was
         * never filled.
         */
        public RechargeListBean[] recharge_list;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        /**
         * One recharge option; both fields are strings with plain accessors and no checks.
         */
        public static class RechargeListBean {
            private String lc_price;
            private String lc_recharge;

            public String getLc_price() {
                return lc_price;
            }

            public void setLc_price(String lc_price) {
                this.lc_price = lc_price;
            }

            public String getLc_recharge() {
                return lc_recharge;
            }

            public void setLc_recharge(String lc_recharge) {
                this.lc_recharge = lc_recharge;
            }
        }
    }
}

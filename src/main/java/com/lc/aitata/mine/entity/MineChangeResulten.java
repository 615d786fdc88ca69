/*
 * Status-only result with the same shape as MineChangeResult, kept as its own type.
 */
package com.lc.aitata.mine.entity;

import com.lc.aitata.base.BaseResult;

/** 关注 */
public class MineChangeResulten extends BaseResult {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

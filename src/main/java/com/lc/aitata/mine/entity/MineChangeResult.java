/*
 * Status-only result. ChartPresent.upWordTo delivers it to onUpWorldTo, which ignores it.
 */
package com.lc.aitata.mine.entity;

import com.lc.aitata.base.BaseResult;

/** 修改结果：status 1成功 */
public class MineChangeResult extends BaseResult {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

/*
 * Another status-only result, identical in shape to MineChangeResult but a separate class.
 */
package com.lc.aitata.mine.entity;

import com.lc.aitata.base.BaseResult;

/** 退出登录 */
public class MineChangeResults extends BaseResult {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

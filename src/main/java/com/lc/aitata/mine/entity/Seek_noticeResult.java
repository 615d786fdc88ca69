/*
 * Extends BaseResult, adding only one private int field named status.
 */
package com.lc.aitata.mine.entity;

import com.lc.aitata.base.BaseResult;

// 消息通知提醒
public class Seek_noticeResult extends BaseResult {

    private int status;

}

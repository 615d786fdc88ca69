package com.lc.aitata.net.result;

import com.lc.aitata.base.BaseResult;

/** 是否有未消费订单，只用error_code和result */
public class IsPayOrderResult extends BaseResult {
}

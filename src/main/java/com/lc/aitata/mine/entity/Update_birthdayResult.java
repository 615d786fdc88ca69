package com.lc.aitata.mine.entity;

import com.lc.aitata.base.BaseResult;

//修改生日参数
public class Update_birthdayResult extends BaseResult {

}

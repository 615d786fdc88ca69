package com.lc.aitata.message.contract;

import com.lc.aitata.base.BaseView;
import com.lc.aitata.message.entity.TalkListResult;

public class TalkContract {

    /**
     * The third argument is named type here; TalkPresent receives it as keyword.
     */
    public interface Model {
        //获取追问消息列表
        void getList(String token, int page, String type);
    }

    public interface View extends BaseView {
        //获取追问消息列表
        void onGetSuccess(TalkListResult result);
    }
}

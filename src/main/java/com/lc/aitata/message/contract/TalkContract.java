/*
 * Contract for paged follow-up message lists: getList takes an id, a page number and a type_id,
 * and its result returns through onGetSuccess. The View declares no failure callback.
 */
package com.lc.aitata.message.contract;

import com.lc.aitata.base.BaseView;
import com.lc.aitata.message.entity.TalkListResult;

public class TalkContract {

    public interface Model {
        //获取追问消息列表
        void getList(String id, int page, String type_id);
    }

    public interface View extends BaseView {
        //获取追问消息列表
        void onGetSuccess(TalkListResult result);
    }
}

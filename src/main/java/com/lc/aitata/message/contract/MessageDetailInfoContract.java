/*
 * Contract with only the single-message detail request and its success and failure callbacks,
 * implemented by MessageDetailInfoPresent.
 */
package com.lc.aitata.message.contract;

import com.lc.aitata.base.BaseView;
import com.lc.aitata.message.entity.MessageDetailResult;

public class MessageDetailInfoContract {

    public interface Model {
        //获取系统消息详情
        void getSysDetailInfo(String id);
    }

    public interface View extends BaseView {
        void onGetFail(String msg);
        //获取系统消息详情
        void onGetSuccess(MessageDetailResult result);
    }
}

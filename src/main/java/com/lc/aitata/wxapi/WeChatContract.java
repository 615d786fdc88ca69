/*
 * Pairs the call the presenter offers, a binding check by open id and type, with the callback the
 * view gets, which carries the LoginResult.
 */
package com.lc.aitata.wxapi;

import com.lc.aitata.base.BaseView;
import com.lc.aitata.common.entity.LoginResult;

public class WeChatContract {
    public interface Model {
        void checkBindingStatus(String openId, int type);
    }

    public interface View extends BaseView {
        void onCheckStatus(LoginResult result);
    }
}

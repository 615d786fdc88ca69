/*
 * getInfo takes only the uid, and its MineCollectResult comes back through onGetSuccess; no
 * failure callback is declared.
 */
package com.lc.aitata.mine.contract;

import com.lc.aitata.base.BaseView;
import com.lc.aitata.mine.entity.MineCollectResult;

public class MineCollectContract {

    public interface View extends BaseView {
        void onGetSuccess(MineCollectResult result);
    }

    public interface Model {
        void getInfo(String uid);
    }
}

/*
 * getInfo sends a username with a uid, and the outcome reaches the View either as a
 * MineChangeResult through onGetSuccess or as a message through onGetFail.
 */
package com.lc.aitata.mine.contract;

import com.lc.aitata.base.BaseView;
import com.lc.aitata.mine.entity.MineChangeResult;

public class ChangeNameContract {

    public interface View extends BaseView {
        void onGetSuccess(MineChangeResult result);

        void onGetFail(String msg);
    }

    public interface Model {
        void getInfo(String username, String uid);
    }
}

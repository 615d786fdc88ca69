/*
 * Defines the confide screen's two-way contract: the presenter side loads the choice data and
 * starts counselor matching, and the view side receives each result.
 */
package com.lc.aitata.confide.contract;

import com.lc.aitata.base.BaseView;
import com.lc.aitata.net.result.CounselorTypeListResult;
import com.lc.aitata.net.result.MateCounselorResult;

public class ConfideContract {

    public interface Model {
        /**
         * 获取页面选择数据信息
         */
        void getSelectListInfo();

        void startMatchCounselor(String gender, String type_id, String chat_time);
    }

    public interface View extends BaseView {

        void onSelectLikeInfoSuccess(CounselorTypeListResult result);

        void onMatchSuccess(MateCounselorResult result);
    }
}

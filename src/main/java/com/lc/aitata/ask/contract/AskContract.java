package com.lc.aitata.ask.contract;

import com.lc.aitata.ask.entity.AskResult;
import com.lc.aitata.base.BaseView;

/**
 * 咨询
 */

public class AskContract {

    /**
     * Loads consultation data for one type id.
     */
    public interface Model {
        void getInfo( String type_id);
    }

    /**
     * Receives either the result or a failure message.
     */
    public interface View extends BaseView {
        void onGetSuccess(AskResult result);
        void onGetFail(String msg);
    }

}

/*
 * Model loads a type's list, first or by page number; View has separate success and failure
 * callbacks for the first load and for later page loads.
 */
package com.lc.aitata.ask.contract;

import com.lc.aitata.ask.entity.AskMoreResult;
import com.lc.aitata.base.BaseView;

/**
 * 咨询
 */

public class AskDownContract {

    public interface Model {
        void getInfo( String type_id);
        void  getInfoRefresh(String type_id , int page);
    }

    public interface View extends BaseView {
        void onGetSuccess(AskMoreResult result);
        void onGetFail(String msg);
        void onLoadSuccess(AskMoreResult result);
        void onLoadFail(String msg);
    }

}

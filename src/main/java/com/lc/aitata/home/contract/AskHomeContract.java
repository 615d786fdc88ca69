/*
 * Declares the callbacks and requests for a master list with a first load and later pages. In the
 * presenter shown, getInfo reports through the onGet callbacks and getInfoRefresh through the
 * onLoad ones.
 */
package com.lc.aitata.home.contract;

import com.lc.aitata.base.BaseView;
import com.lc.aitata.home.entity.MasterListResult;

public class AskHomeContract {
    public interface View extends BaseView{
        void onGetSuccess(MasterListResult result);

        void onGetFail(String msg);

        void onLoadSuccess(MasterListResult result);

        void onLoadFail(String msg);
    }

    public interface Model{
        void getInfo(String type_id, String c_id);
        void getInfoRefresh(String type_id, String c_id, int page);
    }
}

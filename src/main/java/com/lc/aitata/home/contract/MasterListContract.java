package com.lc.aitata.home.contract;

import com.lc.aitata.base.BaseView;
import com.lc.aitata.home.entity.MasterListResult;

public class MasterListContract {
    public interface View extends BaseView{
        void onGetSuccess(MasterListResult result);

        void onGetFail(String msg);

    }

    /**
     * The type id and c_id stay strings and go to the service exactly as given.
     */
    public interface Model{
        void getInfo(String type_id, String c_id);

    }
}

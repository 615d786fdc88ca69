package com.lc.aitata.home.contract;

import com.lc.aitata.ask.entity.AskResult;
import com.lc.aitata.base.BaseView;
import com.lc.aitata.home.entity.HomeResult;

/**
 * onGet callbacks report getInfo and onHome callbacks report getHome; getInfo is keyed by a type
 * id and getHome by the user id.
 */
public class HomeContract {
    public interface View extends BaseView{
        void onGetSuccess(AskResult result);

        void onGetFail(String msg);

        void onHomeSuccess(HomeResult result);

        void onHomeFail(String msg);

    }

    public interface Model{
        void getInfo(String type_id);
        void getHome(String userId);

    }
}

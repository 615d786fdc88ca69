/*
 * Declares a View callback interface extending BaseView with three result callbacks, and a Model
 * interface with three request methods taking plain string parameters.
 */
package com.lc.aitata.huanxintrue;

import com.lc.aitata.base.BaseView;
import com.lc.aitata.mine.entity.MineChangeResult;

public class ChartContract {
    public interface View extends BaseView {
        void onGetSuccess(NormalTalkResult result);
        void onUpWorldTo(MineChangeResult result);
        void onGetListSuccess(WorldListResult result);
    }
    public interface Model {
        void getTalk();
        void upWordTo(String user_id,String talk_id,String content,String type);
        void getWorldList();
    }
}

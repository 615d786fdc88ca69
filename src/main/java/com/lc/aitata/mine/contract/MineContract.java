/*
 * Declares the profile requests: order counts, profile info, avatar upload, sex, birthday and
 * binding another account, along with the View callbacks for their results. Only getInfo has a
 * failure callback, while every other request reports success alone.
 */
package com.lc.aitata.mine.contract;

import android.content.Context;

import com.lc.aitata.base.BaseView;
import com.lc.aitata.mine.entity.GetOrderResult;
import com.lc.aitata.mine.entity.MineChangeResult;
import com.lc.aitata.mine.entity.MineChangeResulttan;
import com.lc.aitata.mine.entity.MinePicResult;
import com.lc.aitata.mine.entity.MineResult;

import java.util.List;

public class MineContract {


    public interface View extends BaseView {
        void onGetNumSuccess(GetOrderResult result);

        void onGetNumSuccessen(GetOrderResult result);

        void onGetSuccess(MineResult result);
        void onGetFail(String msg);

        void onChangePicSuccess(MinePicResult result);

        void onSexSuccess(MineChangeResult result);

        /**
         * A birthday change answers with MineChangeResulttan, not the MineChangeResult used for
         * sex and binding.
         */
        void onBirthSuccess(MineChangeResulttan resultNew);

        void onBindSuccess(MineChangeResult result);
    }

    public interface Model {
        /**
         * onGetNum and onGetNums both take only the uid, and the View has two matching callbacks
         * that each receive a GetOrderResult.
         */
        void  onGetNum(String uid);
        void  onGetNums(String uid);
        void getInfo(String uid);

        void changePic(Context context, List<String> lists);

        void changeSex(String userId, int sex);

        void changeBirth(String userId, String birth);

        void bindOther(String oid, int type, String uid);

    }
}

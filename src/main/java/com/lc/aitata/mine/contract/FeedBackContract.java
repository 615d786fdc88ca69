package com.lc.aitata.mine.contract;

import android.content.Context;

import com.lc.aitata.base.BaseView;
import com.lc.aitata.mine.entity.MineChangeResult;
import com.lc.aitata.mine.entity.MorePicResult;
import com.lc.aitata.mine.entity.PrombelListResult;

import java.util.List;

public class FeedBackContract {


    public interface View extends BaseView {

        void onSuccess(MineChangeResult result);

        void onGetSuccess(PrombelListResult result);

        void onChangeSuccess(MorePicResult result);
    }

    public interface Model {
        /**
         * type_id is an int here, while most contracts pass it as a String; the String array
         * lc_pics travels after it.
         */
        void getUpPic(String user_id, String question_id, String lc_content, int type_id, String[] lc_pics);

        void getPoint();

        /**
         * Needs a Context besides the list of strings.
         */
        void changePicTo(Context context, List<String> svPhoto1_lists);


    }
}

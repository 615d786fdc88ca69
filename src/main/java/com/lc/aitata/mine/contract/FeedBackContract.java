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
         * uid is an int here, while most contracts pass it as a String; the String array travels
         * next to the single image string.
         */
        void getUpPic(String image, String content, String type, int uid, String[] string);

        void getPoint();

        /**
         * Needs a Context besides the list of strings.
         */
        void changePicTo(Context context, List<String> svPhoto1_lists);


    }
}

/*
 * Pairs a network model for one master with the view that receives its results: Model requests the
 * profile, the notice and add actions, the follow action and the paged review and service lists,
 * and View gets one callback per result.
 */
package com.lc.aitata.ask.contract;

import com.lc.aitata.ask.entity.MasterInfoResult;
import com.lc.aitata.ask.entity.MoreServseResult;
import com.lc.aitata.ask.entity.MoreTalkResult;
import com.lc.aitata.base.BaseView;
import com.lc.aitata.mine.entity.MineChangeResulten;
import com.lc.aitata.mine.entity.Seek_addResult;
import com.lc.aitata.mine.entity.Seek_noticeResult;

public class MasterInfoContract {

    /**
     * getMoreTalk and getMoreServse take a page number. The other calls take user and master
     * identifiers.
     */
    public interface Model {
        void getInfo(String id, String user_id);
        void getSeek_notice(String user_id, String counselor_id);
        void getSeek_add(String user_id, String counselor_id);
        void getFollow(String user_id, String counselor_id);
        void getMoreTalk(String id, int page);
        void getMoreServse(String id, int page);
    }

    /**
     * Only the profile load and the two paged lists have failure callbacks; the notice, add and
     * follow calls report through a success callback alone.
     */
    public interface View extends BaseView {
        void onGetSuccess(MasterInfoResult result);
        void onSeek_notice(Seek_addResult result);
        void onSeek_add(Seek_noticeResult result);
        void onFollowSuccess(MineChangeResulten result);
        void onGetFail(String msg);
        void onMoreTalkSuccess(MoreTalkResult result);
        void onMoreTalkFail(String msg);
        void onMoreServseSuccess(MoreServseResult result);
        void onMoreServseFail(String msg);
    }

}

/*
 * getFriend and getServerhelp take no arguments, while getServer_helpXQ needs an id. Results come
 * back as a MineFriendResult, a ServerHelpResult or a ServerHelpxqResult, and only the
 * service-help list has a failure callback carrying a message.
 */
package com.lc.aitata.mine.contract;

import com.lc.aitata.base.BaseView;
import com.lc.aitata.mine.entity.MineFriendResult;
import com.lc.aitata.new_rsh.my.entity.ServerHelpResult;
import com.lc.aitata.new_rsh.my.entity.ServerHelpxqResult;

public class MineFriendContract {


    public interface View extends BaseView {
        void onGetSuccess(MineFriendResult result);

        void onServerhelp(ServerHelpResult result);
        void onServerhelp_fail(String msg);
        void onServerhelpXQ(ServerHelpxqResult result);
    }

    public interface Model {
        void getFriend();
        void getServerhelp();
        void getServer_helpXQ(String id);
    }
}

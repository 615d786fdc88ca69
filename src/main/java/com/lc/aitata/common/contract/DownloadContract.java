/*
 * One request, onDownload, whose WebResult reaches the view through onDownSuccess.
 */
package com.lc.aitata.common.contract;

import com.lc.aitata.base.BaseView;
import com.lc.aitata.mine.entity.WebResult;

public class DownloadContract {
    public interface Model {
        void onDownload();
    }

    public interface View extends BaseView {
        void onDownSuccess(WebResult result);
    }
}

/*
 * Four argument-free requests all answer through the single onGetSuccess callback with a
 * WebResult, so the callback itself does not show which request replied.
 */
package com.lc.aitata.mine.contract;

import com.lc.aitata.base.BaseView;
import com.lc.aitata.mine.entity.WebResult;

public class WebContract {
    public interface View extends BaseView {
        void onGetSuccess(WebResult result);
    }

    public interface Model {
        void getAboutUs();
        void getPingtai();
        void getYonghu();
        void getYinsi();
    }
}

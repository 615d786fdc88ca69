/*
 * Carries the quick-phrase reply that ChartPresent.getTalk passes to ChatActivity.onGetSuccess: an
 * int status and a data object holding talk_list. Each TalkListBean has lc_id and lc_content
 * strings. ChatActivity uses only lc_content, as both the visible text and the tag it sends, and
 * builds nothing when data or talk_list is null.
 */
package com.lc.aitata.huanxintrue;

import com.lc.aitata.base.BaseResult;

import java.util.List;

/** 常用语 */
public class NormalTalkResult extends BaseResult {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<TalkListBean> talk_list;

        public List<TalkListBean> getTalk_list() {
            return talk_list;
        }

        public void setTalk_list(List<TalkListBean> talk_list) {
            this.talk_list = talk_list;
        }

        public static class TalkListBean {
            private String lc_id;
            private String lc_content;

            public String getLc_id() {
                return lc_id;
            }

            public void setLc_id(String lc_id) {
                this.lc_id = lc_id;
            }

            public String getLc_content() {
                return lc_content;
            }

            public void setLc_content(String lc_content) {
                this.lc_content = lc_content;
            }
        }
    }
}

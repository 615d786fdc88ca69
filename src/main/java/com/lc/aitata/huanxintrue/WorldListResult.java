/*
 * Carries the sensitive-word reply from ChartPresent.getWorldList: an int status and data whose
 * word_list holds plain strings. ChatActivity adopts word_list only when data and the list are
 * non-null, and it skips null or empty words.
 */
package com.lc.aitata.huanxintrue;

import com.lc.aitata.base.BaseResult;

import java.util.List;

/** 敏感词库 */
public class WorldListResult extends BaseResult {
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
        private List<String> word_list;

        public List<String> getWord_list() {
            return word_list;
        }

        public void setWord_list(List<String> word_list) {
            this.word_list = word_list;
        }
    }
}

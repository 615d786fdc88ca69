/*
 * Holds a response for help content: a status code and an array of sections. Each section has a
 * title, a picture and its own array of entries. Each entry has an id and a title. The arrays are
 * public fields; the scalar values sit behind getters and setters.
 */
package com.lc.aitata.new_rsh.my.entity;

import com.lc.aitata.base.BaseResult;

public class ServerHelpResult extends BaseResult {

    private int status;
    /**
     * Public and without accessors, unlike status, so callers read the array directly.
     */
    public DataBean[] data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public static class DataBean {

        private String c_title;
        private String c_pic;

        public String getC_pic() {
            return c_pic;
        }

        public void setC_pic(String c_pic) {
            this.c_pic = c_pic;
        }

        public String getC_title() {
            return c_title;
        }

        public void setC_title(String c_title) {
            this.c_title = c_title;
        }
        /**
         * Per-section array of entries, also a public field rather than behind accessors.
         */
        public TitleResBean[] title_res;
        public static class TitleResBean {

            private String lc_id;
            private String lc_title;

            public String getLc_id() {
                return lc_id;
            }

            public void setLc_id(String lc_id) {
                this.lc_id = lc_id;
            }

            public String getLc_title() {
                return lc_title;
            }

            public void setLc_title(String lc_title) {
                this.lc_title = lc_title;
            }
        }
    }
}

/*
 * Models the ask home page response: a status code plus a data object with four lists for notices,
 * banners, categories and types. The banner list borrows HomeResult's banner item type, and the
 * other three item types are declared here. Every list stays null until its setter runs.
 */
package com.lc.aitata.ask.entity;

import com.lc.aitata.base.BaseResult;
import com.lc.aitata.home.entity.HomeResult;

import java.util.List;

/** 咨询首页 */
public class AskResult extends BaseResult {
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
        private List<NoticeListBean> notice_list;
        /**
         * Uses HomeResult.DataBean.BannerListBean instead of its own class, so code that shows
         * home page banners can take these items unchanged.
         */
        private List<HomeResult.DataBean.BannerListBean> banner_list;
        private List<CategoryListBean> category_list;
        private List<TypeListBean> type_list;

        public List<NoticeListBean> getNotice_list() {
            return notice_list;
        }

        public void setNotice_list(List<NoticeListBean> notice_list) {
            this.notice_list = notice_list;
        }

        public List<HomeResult.DataBean.BannerListBean> getBanner_list() {
            return banner_list;
        }

        public void setBanner_list(List<HomeResult.DataBean.BannerListBean> banner_list) {
            this.banner_list = banner_list;
        }

        public List<CategoryListBean> getCategory_list() {
            return category_list;
        }

        public void setCategory_list(List<CategoryListBean> category_list) {
            this.category_list = category_list;
        }

        public List<TypeListBean> getType_list() {
            return type_list;
        }

        public void setType_list(List<TypeListBean> type_list) {
            this.type_list = type_list;
        }

        /**
         * A notice entry holds a name, a content text and a counselor_id, all kept as strings like
         * the other ids in these result classes.
         */
        public static class NoticeListBean {
            private String lc_name;
            private String lc_content;
            private String counselor_id;

            public String getLc_name() {
                return lc_name;
            }

            public void setLc_name(String lc_name) {
                this.lc_name = lc_name;
            }

            public String getLc_content() {
                return lc_content;
            }

            public void setLc_content(String lc_content) {
                this.lc_content = lc_content;
            }

            public String getCounselor_id() {
                return counselor_id;
            }

            public void setCounselor_id(String counselor_id) {
                this.counselor_id = counselor_id;
            }
        }

        /**
         * Has c_id and c_title like HomeResult.DataBean.TypeListBean, but its image is in c_img
         * rather than c_pic and it has no counselor list. The two classes are unrelated, so
         * neither can stand in for the other.
         */
        public static class CategoryListBean {
            private String c_id;
            private String c_img;
            private String c_title;

            public String getC_id() {
                return c_id;
            }

            public void setC_id(String c_id) {
                this.c_id = c_id;
            }

            public String getC_img() {
                return c_img;
            }

            public void setC_img(String c_img) {
                this.c_img = c_img;
            }

            public String getC_title() {
                return c_title;
            }

            public void setC_title(String c_title) {
                this.c_title = c_title;
            }
        }

        /**
         * Has the same two fields as MasterListResult.DataBean.TypeListBean, yet it is a separate
         * class, so items from one list cannot go into the other without copying.
         */
        public static class TypeListBean {
            private String type_id;
            private String lc_title;

            public String getType_id() {
                return type_id;
            }

            public void setType_id(String type_id) {
                this.type_id = type_id;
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

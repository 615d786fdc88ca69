/*
 * Models the home page response: a status code and a data object with banner, news and type lists,
 * plus single values for a discount flag and several pictures and texts. Each type entry nests its
 * own short counselor list, so one response carries both the categories and the counselors under
 * each. Its banner item type is also used by AskResult.
 */
package com.lc.aitata.home.entity;

import com.lc.aitata.base.BaseResult;

import java.util.List;

/** 首页数据 */
public class HomeResult extends BaseResult {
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

    /**
     * Only if_discount is an int. It reads 0 when never set, while the string fields and lists
     * read null.
     */
    public static class DataBean {
        private List<BannerListBean> banner_list;
        private List<NewsListBean> news_list;
        private List<TypeListBean> type_list;
        private int if_discount;
        /**
         * The remaining string fields are passed through as received; nothing here parses or
         * checks them.
         */
        private String discount_pic;
        private String lc_content;
        private String lc_title;
        private String coupon_tan;
        private String coupon_pic;
        private String zixun_pic;

        public List<BannerListBean> getBanner_list() {
            return banner_list;
        }

        public void setBanner_list(List<BannerListBean> banner_list) {
            this.banner_list = banner_list;
        }

        public List<NewsListBean> getNews_list() {
            return news_list;
        }

        public void setNews_list(List<NewsListBean> news_list) {
            this.news_list = news_list;
        }

        public List<TypeListBean> getType_list() {
            return type_list;
        }

        public void setType_list(List<TypeListBean> type_list) {
            this.type_list = type_list;
        }

        public int getIf_discount() {
            return if_discount;
        }

        public void setIf_discount(int if_discount) {
            this.if_discount = if_discount;
        }

        public String getDiscount_pic() {
            return discount_pic;
        }

        public void setDiscount_pic(String discount_pic) {
            this.discount_pic = discount_pic;
        }

        public String getLc_content() {
            return lc_content;
        }

        public void setLc_content(String lc_content) {
            this.lc_content = lc_content;
        }

        public String getLc_title() {
            return lc_title;
        }

        public void setLc_title(String lc_title) {
            this.lc_title = lc_title;
        }

        public String getCoupon_tan() {
            return coupon_tan;
        }

        public void setCoupon_tan(String coupon_tan) {
            this.coupon_tan = coupon_tan;
        }

        public String getCoupon_pic() {
            return coupon_pic;
        }

        public void setCoupon_pic(String coupon_pic) {
            this.coupon_pic = coupon_pic;
        }

        public String getZixun_pic() {
            return zixun_pic;
        }

        public void setZixun_pic(String zixun_pic) {
            this.zixun_pic = zixun_pic;
        }

        /**
         * Shared with AskResult.DataBean. Its four string fields have different names from
         * HomeBannerEntity's, and no conversion between the two is defined here.
         */
        public static class BannerListBean {
            private String lc_pic;
            private String lc_type;
            private String web_url;
            private String counselor_id;

            public String getLc_pic() {
                return lc_pic;
            }

            public void setLc_pic(String lc_pic) {
                this.lc_pic = lc_pic;
            }

            public String getLc_type() {
                return lc_type;
            }

            public void setLc_type(String lc_type) {
                this.lc_type = lc_type;
            }

            public String getWeb_url() {
                return web_url;
            }

            public void setWeb_url(String web_url) {
                this.web_url = web_url;
            }

            public String getCounselor_id() {
                return counselor_id;
            }

            public void setCounselor_id(String counselor_id) {
                this.counselor_id = counselor_id;
            }
        }

        /**
         * A news entry holds just a picture and a web_url, both strings.
         */
        public static class NewsListBean {
            private String lc_pic;
            private String web_url;

            public String getLc_pic() {
                return lc_pic;
            }

            public void setLc_pic(String lc_pic) {
                this.lc_pic = lc_pic;
            }

            public String getWeb_url() {
                return web_url;
            }

            public void setWeb_url(String web_url) {
                this.web_url = web_url;
            }
        }

        /**
         * Unlike AskResult's category item, it has c_pic rather than c_img, and it carries a
         * nested counselor list.
         */
        public static class TypeListBean {
            private String c_id;
            private String c_pic;
            private String c_title;
            /**
             * Entries use the nested four-field CounselorListBean below, not the larger one in
             * MasterListResult, so they cannot be passed where that type is expected.
             */
            private List<CounselorListBean> counselor_list;

            public String getC_id() {
                return c_id;
            }

            public void setC_id(String c_id) {
                this.c_id = c_id;
            }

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

            public List<CounselorListBean> getCounselor_list() {
                return counselor_list;
            }

            public void setCounselor_list(List<CounselorListBean> counselor_list) {
                this.counselor_list = counselor_list;
            }

            /**
             * Holds only id, picture, name and content. It shares these four field names with
             * MasterListResult.DataBean.CounselorListBean, but the classes are separate with no
             * inheritance either way.
             */
            public static class CounselorListBean {
                private String lc_id;
                private String lc_img;
                private String lc_name;
                private String lc_content;

                public String getLc_id() {
                    return lc_id;
                }

                public void setLc_id(String lc_id) {
                    this.lc_id = lc_id;
                }

                public String getLc_img() {
                    return lc_img;
                }

                public void setLc_img(String lc_img) {
                    this.lc_img = lc_img;
                }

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
            }
        }
    }
}

/*
 * Describes one home category tab with string id, img and title and the counselors listed under
 * it. Unlike the result classes it extends nothing and has no status. Its counselor_list reuses
 * the entry type nested in HomeResult.DataBean.TypeListBean, so that class defines what each item
 * holds.
 */
package com.lc.aitata.home.entity;

import java.util.List;

/** 首页分类标签 */
public class TabListBean {
    private String id;
    private String img;
    private String title;
    private List<HomeResult.DataBean.TypeListBean.CounselorListBean> counselor_list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<HomeResult.DataBean.TypeListBean.CounselorListBean> getCounselor_list() {
        return counselor_list;
    }

    public void setCounselor_list(List<HomeResult.DataBean.TypeListBean.CounselorListBean> counselor_list) {
        this.counselor_list = counselor_list;
    }
}

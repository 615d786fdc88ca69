/*
 * Holds one banner's image address, link, type and id as strings. The setters for the first two
 * are named setPicurl and setLinkurl rather than after their fields or getters, so anything that
 * fills this class by setter name must use those names.
 */
package com.lc.aitata.home.entity;

/** 轮播图：图片地址、链接、类型（"1"网页）和咨询师id */
public class HomeBannerEntity {
    private String bannerUrl;
    private String linkUrl;
    private String type;
    private String id;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setPicurl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkurl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

package com.veltezo.loan.model.beans;

/**
 * H5页面要分享的内容
 */
public class ProductShareInfo {
    private String link;
    private String title;
    private String desc;
    private String imgUrl;

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}

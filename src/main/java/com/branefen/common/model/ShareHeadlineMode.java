/*
 * Mutable serializable holder for share content. Every field starts null and is filled through its
 * setter; title and link can also be read back.
 */
package com.branefen.common.model;

import java.io.Serializable;

/**
 * What a share shows: title, description, link and picture url.
 */
public class ShareHeadlineMode implements Serializable {
    private String title;
    private String desc;
    private String link;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}

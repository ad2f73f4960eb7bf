/*
 * Flat record of public strings for one category or link entry. None are validated, so any may be
 * null.
 */
package com.branefen.common.model;

public class IndexCate {

    public String cate_id;
    public String cate_type;
    public String cate_name;
    public String cate_photo;
    public String icon;
    public String title;
    public String photo;
    public String cate_link;
    public String rule_id;
    public String link;
    public String thumb;
}

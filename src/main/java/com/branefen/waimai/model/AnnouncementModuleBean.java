/*
 * Plain holder of public string fields for one announcement module, with no logic.
 */
package com.branefen.waimai.model;

public class AnnouncementModuleBean {
    public String module;
    public String open;
    public String link;
    public String wxlink;
    public String title;
}

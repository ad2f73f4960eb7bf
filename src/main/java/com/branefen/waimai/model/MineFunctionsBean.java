/*
 * Holds site and contact settings as strings, a PersonalCenterConfigBean and a list of
 * CustomModuleBean entries, each exposed through a getter and setter pair with no validation.
 * Field declarations are scattered among the accessors, so protocolbiz, kfqq and attachurl sit
 * next to their own methods rather than at the top. Every value is null until set. The
 * customModule list is stored and returned by reference, so changes to it are seen by every
 * holder.
 */
package com.branefen.waimai.model;

import java.util.List;

public class MineFunctionsBean {

    /**
     * Text settings stay as strings; values such as multi_city or pei_range are not parsed here,
     * so callers convert them.
     */
    private String title;
    private String siteurl;
    private String mail;
    private String phone;
    private String address;
    private String logo;
    private String logo_shop;
    private String city_id;
    private String multi_city;
    private String domain;
    private String pei_range;
    private String rewrite;
    private String intro;
    private String tongji;
    private String icp;
    private String city_domain;

    private String paotui_order_link;
    /**
     * Nested configuration object that is null when absent, so callers must check before reading
     * from it.
     */
    private PersonalCenterConfigBean cfg;
    private String protocol;

    /**
     * weixinqr is declared apart from the other strings but is handled the same way.
     */
    private String weixinqr;

    public PersonalCenterConfigBean getCfg() {
        return cfg;
    }

    public void setCfg(PersonalCenterConfigBean cfg) {
        this.cfg = cfg;
    }

    public String getProtocolbiz() {
        return protocolbiz;
    }

    public void setProtocolbiz(String protocolbiz) {
        this.protocolbiz = protocolbiz;
    }

    /**
     * Declared after its accessors; field order has no effect on behavior here.
     */
    private String protocolbiz;

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getPaotui_order_link() {
        return paotui_order_link;
    }

    public void setPaotui_order_link(String paotui_order_link) {
        this.paotui_order_link = paotui_order_link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSiteurl() {
        return siteurl;
    }

    public void setSiteurl(String siteurl) {
        this.siteurl = siteurl;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getKfqq() {
        return kfqq;
    }

    public void setKfqq(String kfqq) {
        this.kfqq = kfqq;
    }

    /**
     * Like protocolbiz, this is declared beside its accessors rather than with the other fields.
     */
    private String kfqq;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogo_shop() {
        return logo_shop;
    }

    public void setLogo_shop(String logo_shop) {
        this.logo_shop = logo_shop;
    }

    public String getWeixinqr() {
        return weixinqr;
    }

    public void setWeixinqr(String weixinqr) {
        this.weixinqr = weixinqr;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getMulti_city() {
        return multi_city;
    }

    public void setMulti_city(String multi_city) {
        this.multi_city = multi_city;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getPei_range() {
        return pei_range;
    }

    public void setPei_range(String pei_range) {
        this.pei_range = pei_range;
    }

    public String getRewrite() {
        return rewrite;
    }

    public void setRewrite(String rewrite) {
        this.rewrite = rewrite;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getTongji() {
        return tongji;
    }

    public void setTongji(String tongji) {
        this.tongji = tongji;
    }

    public String getIcp() {
        return icp;
    }

    public void setIcp(String icp) {
        this.icp = icp;
    }

    public String getCity_domain() {
        return city_domain;
    }

    public void setCity_domain(String city_domain) {
        this.city_domain = city_domain;
    }

    public String getAttachurl() {
        return attachurl;
    }

    public void setAttachurl(String attachurl) {
        this.attachurl = attachurl;
    }

    /**
     * The last of the string fields, declared beside its accessors.
     */
    private String attachurl;
    /**
     * Held by reference: getCustomModule returns this same list, and setCustomModule replaces it
     * without copying.
     */
    private List<CustomModuleBean> customModule;

    public List<CustomModuleBean> getCustomModule() {
        return customModule;
    }

    /**
     * Passing null clears the list, and getCustomModule then returns null rather than an empty
     * list.
     */
    public void setCustomModule(List<CustomModuleBean> customModule) {
        this.customModule = customModule;
    }

    /**
     * A static nested class, so entries can be created without a MineFunctionsBean instance. Each
     * entry holds five strings with plain accessors and no checks.
     */
    public static class CustomModuleBean {

        /**
         * type is a free string, not an enum, so any value passes through and callers must handle
         * unknown ones.
         */
        private String type;
        private String title;
        private String link;
        private String photo;
        private String phone;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}

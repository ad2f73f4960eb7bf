package com.branefen.common.model;

import java.io.Serializable;

/**
 * Data of client/data/get_wechat; the keys sit in a nested data object.
 */
public class Data_Get_WeChat implements Serializable {
    public DataBean data;

    public static class DataBean implements Serializable {
        public String app_appid;
        public String app_appsecret;
    }
}

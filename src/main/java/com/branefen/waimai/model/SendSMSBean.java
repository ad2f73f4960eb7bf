package com.branefen.waimai.model;

/**
 * Reply of magic/sendsms. PHPSESSID "1" means the image code must be entered again.
 */
public class SendSMSBean {
    private String error;
    private String message;
    private String PHPSESSID;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public String getPHPSESSID() {
        return PHPSESSID;
    }
}

/*
 * Reply envelope: public error and message strings around the Data_WaiMai_PayOrder payload.
 */
package com.branefen.common.model;

import java.io.Serializable;

public class Response_WaiMai_PayOrder implements Serializable {
    public String error;
    public Data_WaiMai_PayOrder data;
    public String message;
}

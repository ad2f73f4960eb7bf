/*
 * Reply envelope: public error and message strings around a Data_WaiMai_PreinfoOrder payload.
 */
package com.branefen.common.model;

import java.io.Serializable;

public class Response_WaiMai_PreinfoOrder implements Serializable{
    public String error;
    public Data_WaiMai_PreinfoOrder data;
    public String message;
}

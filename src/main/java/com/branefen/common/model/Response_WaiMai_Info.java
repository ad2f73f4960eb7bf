/*
 * Reply envelope: public error and message strings around the Data_WaiMai_Info payload.
 */
package com.branefen.common.model;

import java.io.Serializable;

public class Response_WaiMai_Info implements Serializable {

    public String error;
    public Data_WaiMai_Info data;
    public String message;
}

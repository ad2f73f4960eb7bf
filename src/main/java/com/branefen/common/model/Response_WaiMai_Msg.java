/*
 * Reply envelope: public error and message strings around a Data_WaiMai_Msg payload.
 */
package com.branefen.common.model;

import java.io.Serializable;

public class Response_WaiMai_Msg implements Serializable{

    public String error;
    public Data_WaiMai_Msg data;
    public String message;
}

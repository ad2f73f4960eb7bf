/*
 * Reply envelope: public error and message strings around a Data_OrderFragment payload.
 */
package com.branefen.common.model;

import java.io.Serializable;

public class Response_OrderFragment implements Serializable {

    public String error;
    public Data_OrderFragment data;
    public String message;
}

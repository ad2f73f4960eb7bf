/*
 * Reply envelope: public error and message strings around a Data_GetCity payload.
 */
package com.branefen.common.model;

import java.io.Serializable;

public class Response_Get_City implements Serializable{


    public String error;
    public Data_GetCity data;
    public String message;
}

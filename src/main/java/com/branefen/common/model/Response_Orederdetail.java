/*
 * Reply envelope. The order-detail payload is private, so callers reach it only through getData
 * and setData.
 */
package com.branefen.common.model;

import java.io.Serializable;

public class Response_Orederdetail implements Serializable {
    public String error;
    private Data_Orederdetail data;
    public String message;

    public Data_Orederdetail getData() {
        return data;
    }

    public void setData(Data_Orederdetail data) {
        this.data = data;
    }
}

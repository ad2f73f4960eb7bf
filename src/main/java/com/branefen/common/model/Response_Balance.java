/*
 * Reply envelope whose balance payload is private behind an accessor pair, while error and message
 * stay public.
 */
package com.branefen.common.model;

import java.io.Serializable;

public class Response_Balance implements Serializable {

    public String error;
    private Data_Balancemodel data;
    public String message;

    public Data_Balancemodel getData() {
        return data;
    }

    public void setData(Data_Balancemodel data) {
        this.data = data;
    }
}

/*
 * Generic reply envelope: an error code string, a Data payload and a message.
 */
package com.branefen.common.model;

import java.io.Serializable;

public class Response implements Serializable {

    public String error;
    public Data data;
    public String message;
}

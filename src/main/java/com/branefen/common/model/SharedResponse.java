package com.branefen.common.model;

import java.io.Serializable;

/**
 * Envelope fields shared by the Response_* beans: error "0" means success.
 */
public class SharedResponse implements Serializable {
    public String error;
    public String message;
}

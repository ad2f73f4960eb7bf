package com.branefen.common.model;

import java.io.Serializable;

/**
 * Adds a private data field to what SharedResponse already declares.
 */
public class Response_AddressResult extends SharedResponse implements Serializable {

    private Data_AddressResult data;

}

/*
 * Adds a Data_AddressResult payload to the members inherited from SharedResponse.
 */
package com.branefen.common.model;

import java.io.Serializable;

public class Response_AddressResult extends SharedResponse implements Serializable {

    public Data_AddressResult data;

}

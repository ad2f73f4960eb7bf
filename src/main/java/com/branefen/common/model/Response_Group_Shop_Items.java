/*
 * Adds a Data_Group_Shop_Items payload to the members inherited from SharedResponse.
 */
package com.branefen.common.model;

import java.io.Serializable;

public class Response_Group_Shop_Items extends SharedResponse implements Serializable {

    public Data_Group_Shop_Items data;
}

/*
 * Adds a Data_WaiMai_OrderDetail payload to the members inherited from SharedResponse.
 */
package com.branefen.common.model;

import java.io.Serializable;

public class Response_WaiMai_OrderDetail extends SharedResponse implements Serializable {

    public Data_WaiMai_OrderDetail data;
}

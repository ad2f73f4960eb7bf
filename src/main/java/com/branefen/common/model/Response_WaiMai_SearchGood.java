/*
 * Adds a Data_WaiMai_SearchGood payload to the members inherited from SharedResponse.
 */
package com.branefen.common.model;

import java.io.Serializable;

public class Response_WaiMai_SearchGood extends SharedResponse implements Serializable {

    public Data_WaiMai_SearchGood data;
}

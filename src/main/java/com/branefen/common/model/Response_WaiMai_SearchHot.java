/*
 * Adds the Data_WaiMai_SearchHot payload to the members inherited from SharedResponse.
 */
package com.branefen.common.model;

import java.io.Serializable;

public class Response_WaiMai_SearchHot extends SharedResponse implements Serializable {

    public Data_WaiMai_SearchHot data;
}

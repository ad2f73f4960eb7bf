package com.branefen.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of magic/upload: data holds one entry per uploaded file.
 */
public class UploadResponse implements Serializable {
    public String error;
    public String message;
    public List<String> data;
}

/*
 * Generic serializable envelope holding an int error code, a message and a payload of type T,
 * readable through getters or the public fields.
 */
package com.branefen.common.utils;

import java.io.Serializable;

/**
 * Server envelope: error 0 means success.
 */
public class BaseResponse<T> implements Serializable {
    public int error;
    public String message;
    public T data;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}

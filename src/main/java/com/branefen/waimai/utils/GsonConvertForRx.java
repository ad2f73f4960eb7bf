package com.branefen.waimai.utils;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.functions.Function;

/**
 * Parses a response body with Gson into T. Use it as an anonymous subclass
 * (new GsonConvertForRx&lt;BaseResponse&lt;X&gt;&gt;() {}) so T is known at runtime.
 */
public abstract class GsonConvertForRx<T> implements Function<String, T> {
    private final Type mType;

    public GsonConvertForRx() {
        mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    @Override
    public T apply(String json) throws Exception {
        return new Gson().fromJson(json, mType);
    }
}

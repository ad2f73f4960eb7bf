// Stand-in for OkGo 3.x (not served): the converted result of a request.
package com.lzy.okgo.model;

public final class Response<T> {
    private final T body;
    private final String message;

    public Response(T body, String message) {
        this.body = body;
        this.message = message;
    }

    /** The converted body; null when the request failed. */
    public T body() {
        return body;
    }

    /** The HTTP status message, or the failure's message when there was no answer. */
    public String message() {
        return message;
    }
}

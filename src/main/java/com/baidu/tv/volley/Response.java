/*
 * Holder that cannot be instantiated, so Response.Listener can serve as another name for
 * ResponseListener.
 */
package com.baidu.tv.volley;

/**
 * Holder of the listener type some callers name Response.Listener; it is the same as
 * {@link ResponseListener}.
 */
public final class Response {

    private Response() {
    }

    public interface Listener<T> extends ResponseListener<T> {
    }
}

/*
 * Typed success callback; because it extends Volley's own listener, it plugs into stock requests
 * unchanged.
 */
package com.baidu.tv.volley;

/**
 * Receives the parsed result of a request. It is a stock Volley listener, so it can be handed to
 * a stock request as it is.
 */
public interface ResponseListener<T> extends com.android.volley.Response.Listener<T> {

    @Override
    void onResponse(T response);
}

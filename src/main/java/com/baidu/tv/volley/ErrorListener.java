/*
 * Single-method callback for request failures, receiving the wrapped error type.
 */
package com.baidu.tv.volley;

/**
 * Receives the error of a failed request.
 */
public interface ErrorListener {

    void onErrorResponse(VolleyError error);
}

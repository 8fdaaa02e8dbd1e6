/*
 * Wraps stock Volley errors so that listeners get the server's parsed error body alongside the
 * original cause.
 */
package com.baidu.tv.volley;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.baidu.tv.base.model.ErrorInfo;

/**
 * The error handed to ErrorListeners. It keeps the stock error it came from as its cause and,
 * when the server sent an error body, that body as {@link #errorInfo}.
 */
public class VolleyError extends com.android.volley.VolleyError {

    /** The server's error body (error_code, error_msg), or null. */
    public final ErrorInfo errorInfo;

    public VolleyError(String message) {
        super(message);
        errorInfo = null;
    }

    public VolleyError(com.android.volley.VolleyError cause) {
        // Passing the network response keeps status and headers reachable on the wrapper; the
        // cause keeps the original message and stack.
        super(cause.networkResponse);
        initCause(cause);
        errorInfo = parseErrorInfo(cause.networkResponse);
    }

    /** The error itself when it already is one of these, else a wrapper of it. */
    public static VolleyError from(com.android.volley.VolleyError error) {
        // Prevents a wrapper from being wrapped again when an error passes through more than one
        // layer.
        return error instanceof VolleyError ? (VolleyError) error : new VolleyError(error);
    }

    private static ErrorInfo parseErrorInfo(NetworkResponse response) {
        if (response == null || response.data == null || response.data.length == 0) {
            return null;
        }
        // A body that is not UTF-8 JSON of the expected shape yields null instead of an exception.
        try {
            return JSON.parseObject(new String(response.data, "UTF-8"), ErrorInfo.class);
        } catch (Exception e) {
            // not a JSON error body
            return null;
        }
    }
}

/*
 * Callback for image loads: failures arrive through the inherited onErrorResponse, results through
 * onResponse.
 */
package com.baidu.tv.volley.toolbox;

import com.baidu.tv.volley.ErrorListener;

/**
 * Receives an image: first at once (isImmediate, bitmap null unless cached), then from the
 * network, or an error.
 */
public interface ImageListener extends ErrorListener {

    void onResponse(ImageContainer response, boolean isImmediate);
}

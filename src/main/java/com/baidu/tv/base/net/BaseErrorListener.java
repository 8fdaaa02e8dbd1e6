/*
 * Turns every failed request into exactly one toast. onErrorResponse picks the message in a fixed
 * order: first the error_msg carried in error.errorInfo, then a not-connected text when the cause
 * is a NoConnectionError, and the slow-network text for everything else.
 */
package com.baidu.tv.base.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.NoConnectionError;
import com.baidu.tv.base.util.ToastUtil;
import com.baidu.tv.hd.R;
import com.baidu.tv.volley.ErrorListener;
import com.baidu.tv.volley.VolleyError;

/**
 * Common handling of a failed request: a toast with the server's error_msg, or else with the
 * network state (not connected / slow).
 */
public class BaseErrorListener implements ErrorListener {

    private final Context context;

    public BaseErrorListener(Context context) {
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // An errorInfo whose error_msg is null or empty does not stop here, and the network checks
        // below still run.
        if (error.errorInfo != null && !TextUtils.isEmpty(error.errorInfo.error_msg)) {
            ToastUtil.show(context, error.errorInfo.error_msg);
        } else if (error.getCause() instanceof NoConnectionError) {
            ToastUtil.show(context, R.string.net_state_no);
        } else {
            ToastUtil.show(context, R.string.net_state_slow);
        }
    }
}

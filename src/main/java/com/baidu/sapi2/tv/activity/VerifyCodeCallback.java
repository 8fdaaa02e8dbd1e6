/*
 * Turns PassportClient's verify image callback into a handler message, so LoginActivity handles it
 * on its handler's thread rather than the caller's.
 */
package com.baidu.sapi2.tv.activity;

import android.content.Context;

import com.baidu.sapi2.PassportCallback;

/**
 * Verify image reply of PassportClient (the image bytes), passed on to LoginActivity through its
 * handler.
 */
class VerifyCodeCallback implements PassportCallback {
    final LoginActivity activity;
    final boolean isRefresh;

    VerifyCodeCallback(LoginActivity activity, boolean isRefresh) {
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public void onResult(int resultCode, Object data) {
        // arg1 carries the result code, arg2 is 1 for a refresh and 0 otherwise, and obj holds the
        // reply data.
        activity.handler.obtainMessage(LoginHandler.MSG_VERIFY_CODE, resultCode, isRefresh ? 1 : 0,
                data).sendToTarget();
    }
}

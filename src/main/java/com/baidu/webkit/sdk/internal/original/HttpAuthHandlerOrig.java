/*
 * Lets SDK clients answer the platform's HTTP authentication request through the SDK
 * HttpAuthHandler: useHttpAuthUsernamePassword, cancel and proceed each forward to the wrapped
 * handler, with username and password passed on unchanged.
 */
package com.baidu.webkit.sdk.internal.original;

import com.baidu.webkit.sdk.HttpAuthHandler;

/**
 * The SDK's HTTP-auth answer, given to the platform's handler.
 */
class HttpAuthHandlerOrig extends HttpAuthHandler {
    private final android.webkit.HttpAuthHandler mHandler;

    HttpAuthHandlerOrig(android.webkit.HttpAuthHandler handler) {
        mHandler = handler;
    }

    @Override
    public boolean useHttpAuthUsernamePassword() {
        return mHandler.useHttpAuthUsernamePassword();
    }

    @Override
    public void cancel() {
        mHandler.cancel();
    }

    @Override
    public void proceed(String username, String password) {
        mHandler.proceed(username, password);
    }
}

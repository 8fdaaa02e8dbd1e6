/*
 * Lets SDK code answer an engine HTTP authentication request: the stored-credential query, cancel,
 * and proceed with username and password all go straight to the wrapped engine handler.
 */
package com.baidu.zeus;

/**
 * The engine's HTTP authentication handler as the SDK type.
 */
class HttpAuthHandlerProxy extends com.baidu.webkit.sdk.HttpAuthHandler {
    private HttpAuthHandler mHandler;

    HttpAuthHandlerProxy(HttpAuthHandler handler) {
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

/*
 * Forwards the SDK decision on an SSL error, proceed or cancel, to the wrapped engine handler,
 * which must be non-null.
 */
package com.baidu.zeus;

/**
 * The engine's SSL error handler as the SDK type.
 */
class SslErrorHandlerProxy extends com.baidu.webkit.sdk.SslErrorHandler {
    private SslErrorHandler mHandler;

    SslErrorHandlerProxy(SslErrorHandler handler) {
        mHandler = handler;
    }

    @Override
    public void proceed() {
        mHandler.proceed();
    }

    @Override
    public void cancel() {
        mHandler.cancel();
    }
}

/*
 * Lets SDK clients answer an SSL error: proceed and cancel forward to the wrapped platform
 * SslErrorHandler, which continues or abandons the load.
 */
package com.baidu.webkit.sdk.internal.original;

import com.baidu.webkit.sdk.SslErrorHandler;

/**
 * The SDK's SSL-error answer, given to the platform's handler.
 */
class SslErrorHandlerOrig extends SslErrorHandler {
    private final android.webkit.SslErrorHandler mHandler;

    SslErrorHandlerOrig(android.webkit.SslErrorHandler handler) {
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

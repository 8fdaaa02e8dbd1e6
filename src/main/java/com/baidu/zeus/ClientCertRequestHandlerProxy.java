/*
 * Forwards the SDK client-certificate calls (proceed with a key and chain, ignore and cancel)
 * unchanged to the wrapped engine handler.
 */
package com.baidu.zeus;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

/**
 * The engine's client-certificate request handler as the SDK type.
 */
class ClientCertRequestHandlerProxy extends com.baidu.webkit.sdk.ClientCertRequestHandler {
    /**
     * Must be non-null; every method dereferences it.
     */
    private ClientCertRequestHandler mHandler;

    ClientCertRequestHandlerProxy(ClientCertRequestHandler handler) {
        mHandler = handler;
    }

    @Override
    public void proceed(PrivateKey privateKey, X509Certificate[] chain) {
        mHandler.proceed(privateKey, chain);
    }

    @Override
    public void ignore() {
        mHandler.ignore();
    }

    @Override
    public void cancel() {
        mHandler.cancel();
    }
}

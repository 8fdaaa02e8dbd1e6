/*
 * Presents an engine SSL error as the SDK type; error codes and the URL pass through unchanged.
 */
package com.baidu.zeus;

/**
 * The engine's SSL error as the SDK type.
 */
class SslErrorProxy extends com.baidu.webkit.sdk.SslError {
    private SslError mError;

    SslErrorProxy(SslError error) {
        mError = error;
    }

    @Override
    public int getPrimaryError() {
        return mError.getPrimaryError();
    }

    @Override
    public boolean hasError(int error) {
        return mError.hasError(error);
    }

    @Override
    public com.baidu.webkit.sdk.SslCertificate getCertificate() {
        SslCertificate cert = mError.getCertificate();
        // Each call builds a new SDK certificate around a new SslCertificateProxy, so two calls
        // return distinct objects; no certificate gives null.
        return cert != null ? new com.baidu.webkit.sdk.SslCertificate(new SslCertificateProxy(cert)) : null;
    }

    @Override
    public String getUrl() {
        return mError.getUrl();
    }
}

/*
 * Presents a platform SSL error through the SDK SslError API; the codes, URL and text come
 * straight from the wrapped error.
 */
package com.baidu.webkit.sdk.internal.original;

import com.baidu.webkit.sdk.SslCertificate;
import com.baidu.webkit.sdk.SslError;

/**
 * The platform's SSL error as the SDK type.
 */
class SslErrorOrig extends SslError {
    private final android.net.http.SslError mError;

    SslErrorOrig(android.net.http.SslError error) {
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
    public SslCertificate getCertificate() {
        android.net.http.SslCertificate cert = mError.getCertificate();
        // Wraps the platform certificate in a new SDK SslCertificate on each call, so two calls
        // return distinct objects; an error with no certificate gives null.
        return cert != null ? new SslCertificate(new SslCertificateOrig(cert)) : null;
    }

    @Override
    public String getUrl() {
        return mError.getUrl();
    }

    @Override
    public String toString() {
        return mError.toString();
    }
}

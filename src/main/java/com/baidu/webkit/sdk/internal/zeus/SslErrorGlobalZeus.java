/*
 * Converts a Chromium error code, certificate and URL into an SslError through a bridge that the
 * proxy factory builds once and caches until reset() clears it.
 */
package com.baidu.webkit.sdk.internal.zeus;

import com.baidu.webkit.sdk.SslCertificate;
import com.baidu.webkit.sdk.SslError;
import com.baidu.webkit.sdk.WebKitFactory;
import com.baidu.webkit.sdk.internal.ISslErrorGlobalBridge;

public class SslErrorGlobalZeus {
    private static ISslErrorGlobalBridge sSslErrorGlobal = null;

    private static ISslErrorGlobalBridge getSslCertificateGlobal() {
        if (sSslErrorGlobal == null) {
            sSslErrorGlobal = WebKitFactory.getProxyFactory().createSslErrorGlobalProxy();
        }
        return sSslErrorGlobal;
    }

    /**
     * After this, the next conversion asks the factory for a new bridge.
     */
    static void reset() {
        sSslErrorGlobal = null;
    }

    /**
     * Converts a Chromium error code into an SslError through the proxy bridge.
     */
    public static SslError SslErrorFromChromiumErrorCodeSuper(int error, SslCertificate cert, String url) {
        return getSslCertificateGlobal().SslErrorFromChromiumErrorCodeSuper(error, cert, url);
    }
}

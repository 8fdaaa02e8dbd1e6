/*
 * Saves an SslCertificate into a Bundle and restores one from it by delegating to a bridge that
 * the proxy factory builds on first use and caches statically until reset().
 */
package com.baidu.webkit.sdk.internal.zeus;

import android.content.Context;
import android.os.Bundle;

import com.baidu.webkit.sdk.SslCertificate;
import com.baidu.webkit.sdk.WebKitFactory;
import com.baidu.webkit.sdk.internal.ISslCertificateGlobalBridge;

public class SslCertificateGlobalZeus {
    private static ISslCertificateGlobalBridge sSslCertificateGlobal = null;

    private static ISslCertificateGlobalBridge getSslCertificateGlobal(Context context) {
        // The context is used only when the bridge is built; later calls with another context
        // reuse the cached bridge.
        if (sSslCertificateGlobal == null) {
            sSslCertificateGlobal =
                    WebKitFactory.getProxyFactory().createSslCertificateGlobalProxy(context);
        }
        return sSslCertificateGlobal;
    }

    static void reset() {
        sSslCertificateGlobal = null;
    }

    public static SslCertificate restoreState(Context context, Bundle bundle) {
        return getSslCertificateGlobal(context).restoreState(bundle);
    }

    public static Bundle saveState(Context context, SslCertificate certificate) {
        return getSslCertificateGlobal(context).saveState(certificate);
    }
}

/*
 * Declares conversion of an SslCertificate to a Bundle and back, for saving and restoring state.
 */
package com.baidu.webkit.sdk.internal;

import android.os.Bundle;

import com.baidu.webkit.sdk.SslCertificate;

public interface ISslCertificateGlobalBridge {
    public Bundle saveState(SslCertificate certificate);

    public SslCertificate restoreState(Bundle bundle);
}

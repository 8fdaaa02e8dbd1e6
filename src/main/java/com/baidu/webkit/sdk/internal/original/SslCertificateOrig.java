/*
 * Backs the SDK SslCertificate with a platform android.net.http.SslCertificate, reading every
 * value from it on demand. Distinguished names are copied into new SDK DName objects on each read.
 * getWebKitObj exposes the platform certificate for code that needs the platform type, such as the
 * state saving in ProxyFactoryOrig.
 */
package com.baidu.webkit.sdk.internal.original;

import com.baidu.webkit.sdk.SslCertificate;
import com.baidu.webkit.sdk.internal.ISslCertificateBridge;

import java.util.Date;

/**
 * The platform's SSL certificate behind the SDK SslCertificate.
 */
class SslCertificateOrig implements ISslCertificateBridge {
    private final android.net.http.SslCertificate mCertificate;

    SslCertificateOrig(android.net.http.SslCertificate certificate) {
        mCertificate = certificate;
    }

    /**
     * Copies the four name parts in order; a null platform name stays null instead of becoming an
     * empty DName.
     */
    private static SslCertificate.DName toGeneric(android.net.http.SslCertificate.DName name) {
        return name == null ? null
                : new SslCertificate.DName(name.getDName(), name.getCName(), name.getOName(), name.getUName());
    }

    @Override
    public Class getWebKitClass() {
        return android.net.http.SslCertificate.class;
    }

    /**
     * Returns the wrapped object itself; ProxyFactoryOrig casts it back to the platform type when
     * saving state.
     */
    @Override
    public Object getWebKitObj() {
        return mCertificate;
    }

    @Override
    public SslCertificate.DName getIssuedTo() {
        return toGeneric(mCertificate.getIssuedTo());
    }

    @Override
    public SslCertificate.DName getIssuedBy() {
        return toGeneric(mCertificate.getIssuedBy());
    }

    /**
     * The string forms are deprecated on the platform; the Date getters below read the same
     * validity bounds.
     */
    @Override
    @SuppressWarnings("deprecation")
    public String getValidNotBefore() {
        return mCertificate.getValidNotBefore();
    }

    @Override
    @SuppressWarnings("deprecation")
    public String getValidNotAfter() {
        return mCertificate.getValidNotAfter();
    }

    @Override
    public Date getValidNotBeforeDate() {
        return mCertificate.getValidNotBeforeDate();
    }

    @Override
    public Date getValidNotAfterDate() {
        return mCertificate.getValidNotAfterDate();
    }

    @Override
    public String toString() {
        return mCertificate.toString();
    }
}

/*
 * Wraps an engine SSL certificate behind the SDK bridge interface. Names are converted to new SDK
 * DName objects on each call, validity strings and dates pass through, and getWebKitClass and
 * getWebKitObj expose the engine class and instance.
 */
package com.baidu.zeus;

import com.baidu.webkit.sdk.internal.ISslCertificateBridge;

import java.util.Date;

/**
 * The engine's SSL certificate behind the SDK SslCertificate.
 */
class SslCertificateProxy implements ISslCertificateBridge {
    private SslCertificate mCertificate;

    SslCertificateProxy(SslCertificate certificate) {
        mCertificate = certificate;
    }

    /**
     * Copies the distinguished, common, organization and unit names into a new SDK DName; a null
     * name stays null instead of throwing.
     */
    private static com.baidu.webkit.sdk.SslCertificate.DName toGeneric(SslCertificate.DName name) {
        return name == null ? null : new com.baidu.webkit.sdk.SslCertificate.DName(
                name.getDName(), name.getCName(), name.getOName(), name.getUName());
    }

    @Override
    public Class getWebKitClass() {
        return SslCertificate.class;
    }

    /**
     * Returns the wrapped engine object itself, not a copy.
     */
    @Override
    public Object getWebKitObj() {
        return mCertificate;
    }

    @Override
    public com.baidu.webkit.sdk.SslCertificate.DName getIssuedTo() {
        return toGeneric(mCertificate.getIssuedTo());
    }

    @Override
    public com.baidu.webkit.sdk.SslCertificate.DName getIssuedBy() {
        return toGeneric(mCertificate.getIssuedBy());
    }

    @Override
    public String getValidNotBefore() {
        return mCertificate.getValidNotBefore();
    }

    @Override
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

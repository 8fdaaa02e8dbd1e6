/*
 * Declares a certificate wrapper that exposes the underlying engine class and object along with
 * issuer, subject and validity data, the validity given both as strings and as Dates.
 */
package com.baidu.webkit.sdk.internal;

import com.baidu.webkit.sdk.SslCertificate;

import java.util.Date;

public interface ISslCertificateBridge {

    public Class getWebKitClass();

    public Object getWebKitObj();

    public SslCertificate.DName getIssuedTo();

    public SslCertificate.DName getIssuedBy();

    public String getValidNotBefore();

    public String getValidNotAfter();

    public Date getValidNotBeforeDate();

    public Date getValidNotAfterDate();

    public String toString();

}

/*
 * Declares one method that builds an SslError from an engine error code, a certificate and a URL.
 */
package com.baidu.webkit.sdk.internal;

import com.baidu.webkit.sdk.SslCertificate;
import com.baidu.webkit.sdk.SslError;

public interface ISslErrorGlobalBridge {

    public SslError SslErrorFromChromiumErrorCodeSuper(int error, SslCertificate cert, String url);

}

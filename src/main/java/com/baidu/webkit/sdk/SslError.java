/*
 * Abstract view of one SSL failure; hasError tests a given code, while getPrimaryError returns the
 * main one.
 */
package com.baidu.webkit.sdk;

/**
 * An SSL error of a page load: the primary error code, the certificate and the URL.
 */
public abstract class SslError {
    public abstract int getPrimaryError();

    public abstract boolean hasError(int error);

    public abstract SslCertificate getCertificate();

    public abstract String getUrl();
}

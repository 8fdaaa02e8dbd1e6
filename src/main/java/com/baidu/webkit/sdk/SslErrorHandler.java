/*
 * Abstract; a backend subclass implements proceed and cancel for one error.
 */
package com.baidu.webkit.sdk;

/**
 * Answer to an SSL error: go on with the load or stop it.
 */
public abstract class SslErrorHandler {
    public abstract void proceed();

    public abstract void cancel();
}

/*
 * Abstract answer object: a backend subclass either cancels the request or proceeds with
 * credentials.
 */
package com.baidu.webkit.sdk;

/**
 * Answer to an HTTP authentication request.
 */
public abstract class HttpAuthHandler {
    public abstract boolean useHttpAuthUsernamePassword();

    public abstract void cancel();

    public abstract void proceed(String username, String password);
}

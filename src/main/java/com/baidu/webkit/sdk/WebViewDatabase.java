/*
 * Abstract access to saved site passwords, HTTP-auth credentials and form data, each checked and
 * cleared separately; subclasses supply the storage.
 */
package com.baidu.webkit.sdk;

/**
 * Saved form data and passwords.
 */
public abstract class WebViewDatabase {


    public abstract boolean hasUsernamePassword();

    public abstract void clearUsernamePassword();

    public abstract boolean hasHttpAuthUsernamePassword();

    public abstract void clearHttpAuthUsernamePassword();

    public abstract boolean hasFormData();

    public abstract void clearFormData();
}

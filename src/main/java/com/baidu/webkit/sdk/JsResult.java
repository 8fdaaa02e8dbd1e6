/*
 * Abstract answer object; a backend subclass implements cancel and confirm.
 */
package com.baidu.webkit.sdk;

/**
 * The user's answer to a JavaScript dialog.
 */
public abstract class JsResult {
    public abstract void cancel();

    public abstract void confirm();
}

/*
 * Adds a confirm variant that carries the prompt's entered text.
 */
package com.baidu.webkit.sdk;

/**
 * The user's answer to a JavaScript prompt, with the text entered.
 */
public abstract class JsPromptResult extends JsResult {
    public abstract void confirm(String result);
}

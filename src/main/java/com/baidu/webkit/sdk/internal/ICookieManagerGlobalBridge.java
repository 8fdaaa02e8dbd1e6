/*
 * Sets and reads whether the engine accepts cookies for file-scheme URLs.
 */
package com.baidu.webkit.sdk.internal;

/**
 * Process-wide cookie switches of the engine.
 */
public interface ICookieManagerGlobalBridge {
    void setAcceptFileSchemeCookies(boolean accept);

    boolean allowFileSchemeCookies();
}

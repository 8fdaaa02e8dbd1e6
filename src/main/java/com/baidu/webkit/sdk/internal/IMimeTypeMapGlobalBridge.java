/*
 * Exposes one engine call that derives a file extension from a URL.
 */
package com.baidu.webkit.sdk.internal;

/**
 * The engine's static MIME-type helpers.
 */
public interface IMimeTypeMapGlobalBridge {
    String getFileExtensionFromUrlStatic(String url);
}

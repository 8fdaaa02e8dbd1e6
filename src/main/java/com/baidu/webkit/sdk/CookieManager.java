package com.baidu.webkit.sdk;

/**
 * The engine's CookieManager; the backend supplies it through IProxyFactoryBridge.
 */
public abstract class CookieManager {
}

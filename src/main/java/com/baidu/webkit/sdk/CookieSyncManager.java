package com.baidu.webkit.sdk;

/**
 * The engine's CookieSyncManager; the backend supplies it through IProxyFactoryBridge.
 */
public abstract class CookieSyncManager {
}

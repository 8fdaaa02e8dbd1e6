package com.baidu.webkit.sdk;

/**
 * The engine's MimeTypeMap; the backend supplies it through IProxyFactoryBridge.
 */
public abstract class MimeTypeMap {
}

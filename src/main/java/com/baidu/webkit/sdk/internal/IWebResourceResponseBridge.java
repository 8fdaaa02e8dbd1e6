package com.baidu.webkit.sdk.internal;

/**
 * An engine-side object that IProxyFactoryBridge hands out; the SDK only passes it on.
 */
public interface IWebResourceResponseBridge {
}

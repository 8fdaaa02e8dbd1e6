/*
 * Generic single-method callback; T is the type of the delivered value.
 */
package com.baidu.webkit.sdk;

/**
 * Receives one value from the engine, e.g. a saved file name or storage usage.
 */
public interface ValueCallback<T> {
    void onReceiveValue(T value);
}

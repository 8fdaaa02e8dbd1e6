/*
 * Adapts an SDK value callback to the engine interface, passing each value through unchanged; the
 * callback must be non-null.
 */
package com.baidu.zeus;

/**
 * Hands a value the engine reports to the SDK callback.
 */
class ValueCallbackProxyImpl<T> implements ValueCallback<T> {
    private com.baidu.webkit.sdk.ValueCallback<T> mCallback;

    ValueCallbackProxyImpl(com.baidu.webkit.sdk.ValueCallback<T> callback) {
        mCallback = callback;
    }

    @Override
    public void onReceiveValue(T value) {
        mCallback.onReceiveValue(value);
    }
}

/*
 * Carries values from the platform to the SDK: the platform calls onReceiveValue, which hands the
 * same value, unconverted, to the SDK callback.
 */
package com.baidu.webkit.sdk.internal.original;

import com.baidu.webkit.sdk.ValueCallback;

/**
 * A platform ValueCallback that passes its value to an SDK ValueCallback.
 */
class ValueCallbackOrigImpl<T> implements android.webkit.ValueCallback<T> {
    private final ValueCallback<T> mCallback;

    public ValueCallbackOrigImpl(ValueCallback<T> callback) {
        mCallback = callback;
    }

    @Override
    public void onReceiveValue(T value) {
        mCallback.onReceiveValue(value);
    }
}

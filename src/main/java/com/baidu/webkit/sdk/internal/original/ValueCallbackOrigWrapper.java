/*
 * Carries values the other way, from SDK code to a platform ValueCallback; with raw types the
 * value's type is not checked here, so a mismatch shows up only inside the platform callback.
 */
package com.baidu.webkit.sdk.internal.original;

import com.baidu.webkit.sdk.ValueCallback;

/**
 * An SDK ValueCallback that passes its value to the platform's ValueCallback.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
class ValueCallbackOrigWrapper implements ValueCallback {
    private final android.webkit.ValueCallback mCallback;

    public ValueCallbackOrigWrapper(android.webkit.ValueCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onReceiveValue(Object value) {
        mCallback.onReceiveValue(value);
    }
}

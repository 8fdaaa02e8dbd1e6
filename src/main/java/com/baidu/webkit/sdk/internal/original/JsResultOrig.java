/*
 * Lets SDK clients answer a JavaScript alert or confirm dialog by forwarding cancel and confirm to
 * the wrapped platform JsResult.
 */
package com.baidu.webkit.sdk.internal.original;

import com.baidu.webkit.sdk.JsResult;

/**
 * The SDK's answer to a JavaScript dialog, given to the platform's result.
 */
class JsResultOrig extends JsResult {
    private final android.webkit.JsResult mResult;

    JsResultOrig(android.webkit.JsResult result) {
        mResult = result;
    }

    @Override
    public void cancel() {
        mResult.cancel();
    }

    @Override
    public void confirm() {
        mResult.confirm();
    }
}

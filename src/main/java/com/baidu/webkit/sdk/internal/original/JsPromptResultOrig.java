/*
 * Lets SDK clients answer a JavaScript prompt: cancel, confirm, and confirm with text each forward
 * to the wrapped platform result.
 */
package com.baidu.webkit.sdk.internal.original;

import com.baidu.webkit.sdk.JsPromptResult;

/**
 * The SDK's answer to a JavaScript prompt, given to the platform's result.
 */
class JsPromptResultOrig extends JsPromptResult {
    private final android.webkit.JsPromptResult mResult;

    JsPromptResultOrig(android.webkit.JsPromptResult result) {
        mResult = result;
    }

    @Override
    public void cancel() {
        mResult.cancel();
    }

    @Override
    public void confirm() {
        // Confirms without text, unlike the overload below, which supplies the prompt's value.
        mResult.confirm();
    }

    @Override
    public void confirm(String result) {
        mResult.confirm(result);
    }
}

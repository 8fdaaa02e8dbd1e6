package com.baidu.zeus;

import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards zeus generic motion events to the generic listener and returns its result unchanged.
 */
class WebViewProxy$OnGenericMotionListenerImpl implements View.OnGenericMotionListener {
    private com.baidu.webkit.sdk.WebView.OnGenericMotionListener mListener;

    public WebViewProxy$OnGenericMotionListenerImpl(
            com.baidu.webkit.sdk.WebView.OnGenericMotionListener l) {
        this.mListener = l;
    }

    @Override
    public boolean onGenericMotion(View view, MotionEvent motionEvent) {
        return this.mListener.onGenericMotion(view, motionEvent);
    }
}

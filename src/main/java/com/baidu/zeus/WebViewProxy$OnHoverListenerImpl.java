package com.baidu.zeus;

import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards hover events from the zeus view to the generic listener and returns its result.
 */
class WebViewProxy$OnHoverListenerImpl implements View.OnHoverListener {
    private com.baidu.webkit.sdk.WebView.OnHoverListener mListener;

    public WebViewProxy$OnHoverListenerImpl(com.baidu.webkit.sdk.WebView.OnHoverListener listener) {
        this.mListener = listener;
    }

    @Override
    public boolean onHover(View view, MotionEvent event) {
        return this.mListener.onHover(view, event);
    }
}

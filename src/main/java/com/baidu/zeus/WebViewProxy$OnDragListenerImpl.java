package com.baidu.zeus;

import android.view.DragEvent;
import android.view.View;

/**
 * Forwards zeus drag events to the generic listener and returns its consumed flag unchanged.
 */
class WebViewProxy$OnDragListenerImpl implements View.OnDragListener {
    private com.baidu.webkit.sdk.WebView.OnDragListener mListener;

    public WebViewProxy$OnDragListenerImpl(com.baidu.webkit.sdk.WebView.OnDragListener l) {
        this.mListener = l;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        return this.mListener.onDrag(v, event);
    }
}

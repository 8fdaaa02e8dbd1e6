package com.baidu.zeus;

import android.view.View;

/**
 * Passes system UI visibility changes from the zeus view to the generic listener, with the
 * visibility flags unchanged.
 */
class WebViewProxy$OnSystemUiVisibilityChangeListenerImpl implements View.OnSystemUiVisibilityChangeListener {
    private com.baidu.webkit.sdk.WebView.OnSystemUiVisibilityChangeListener
            mListener;

    public WebViewProxy$OnSystemUiVisibilityChangeListenerImpl(
            com.baidu.webkit.sdk.WebView.OnSystemUiVisibilityChangeListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        this.mListener.onSystemUiVisibilityChange(visibility);
    }
}

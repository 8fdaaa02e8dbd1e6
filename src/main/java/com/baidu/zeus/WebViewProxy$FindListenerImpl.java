package com.baidu.zeus;

/**
 * Adapts a generic find listener to the zeus interface. The match ordinal, count and done flag
 * pass through unchanged.
 */
class WebViewProxy$FindListenerImpl implements WebView.FindListener {
    private com.baidu.webkit.sdk.WebView.FindListener mListener;

    public WebViewProxy$FindListenerImpl(
            com.baidu.webkit.sdk.WebView.FindListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches,
            boolean isDoneCounting) {
        this.mListener.onFindResultReceived(activeMatchOrdinal,
                numberOfMatches, isDoneCounting);

    }
}

// Stand-in for the zeus engine's com.baidu.zeus.WebViewClassic (engine core, not available): the
// engine-side implementation object of a zeus WebView.
package com.baidu.zeus;

public class WebViewClassic {
    private final WebView mWebView;

    private WebViewClassic(WebView webView) {
        mWebView = webView;
    }

    public static WebViewClassic fromWebView(WebView webView) {
        return webView != null ? new WebViewClassic(webView) : null;
    }
}

package com.baidu.zeus;

/*
 * Wraps a zeus WebViewTransport; setWebView hands it the zeus WebView
 * that backs the given generic WebView.
 */
/*package*/ class WebViewProxy$WebViewTransportProxy extends com.baidu.webkit.sdk.WebView.WebViewTransport {

    private WebView.WebViewTransport         mTransport;
    private com.baidu.webkit.sdk.WebView mWebViewGeneric;

    public WebViewProxy$WebViewTransportProxy(WebView.WebViewTransport transport) {
        this.mTransport = transport;
    }

    WebView.WebViewTransport getTransport() {
        return mTransport;
    }

    @Override
    public synchronized com.baidu.webkit.sdk.WebView getWebView() {
        return this.mWebViewGeneric;
    }

    @Override
    public synchronized void setWebView(
            com.baidu.webkit.sdk.WebView webviewGeneric) {
        // The generic view is stored before the casts below. If those casts fail, getWebView still
        // returns the new value.
        this.mWebViewGeneric = webviewGeneric;

        // webviewGeneric must be non-null and its wrapper must be a WebViewProxy, or this throws.
        WebViewProxy nmgWebViewImpl = (WebViewProxy) (webviewGeneric
                .getWebViewWrapper());
        WebView webView = (WebView) nmgWebViewImpl.getWebView();

        this.mTransport.setWebView(webView);
    }
}

/*
 * Adapts the engine's chrome callbacks to the SDK client. Every callback that carries an engine
 * view passes the SDK view given at construction instead. Custom-view callbacks are wrapped so the
 * SDK can dismiss them, and onCreateWindow briefly swaps the message's transport for an SDK one.
 * Both fields are set once and must be non-null.
 */
package com.baidu.zeus;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;

/**
 * Hands the engine's WebChromeClient callbacks to the SDK client, with the SDK view in place of
 * the engine view and engine objects wrapped in SDK types.
 */
class WebChromeClientProxy extends WebChromeClient {
    private com.baidu.webkit.sdk.WebView mWebViewGeneric;
    private com.baidu.webkit.sdk.WebChromeClient mClient;

    WebChromeClientProxy(com.baidu.webkit.sdk.WebView webView, com.baidu.webkit.sdk.WebChromeClient client) {
        mWebViewGeneric = webView;
        mClient = client;
    }

    /**
     * Null stays null; otherwise hiding the custom view through the SDK callback runs the engine
     * callback.
     */
    private static com.baidu.webkit.sdk.WebChromeClient.CustomViewCallback wrap(final CustomViewCallback callback) {
        return callback == null ? null : new com.baidu.webkit.sdk.WebChromeClient.CustomViewCallback() {
            @Override
            public void onCustomViewHidden() {
                callback.onCustomViewHidden();
            }
        };
    }

    /**
     * The engine view argument is dropped here and in the other view callbacks; the client always
     * sees mWebViewGeneric.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        mClient.onProgressChanged(mWebViewGeneric, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        mClient.onReceivedTitle(mWebViewGeneric, title);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        mClient.onReceivedIcon(mWebViewGeneric, icon);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        mClient.onReceivedTouchIconUrl(mWebViewGeneric, url, precomposed);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        mClient.onShowCustomView(view, wrap(callback));
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        mClient.onShowCustomView(view, requestedOrientation, wrap(callback));
    }

    @Override
    public void onHideCustomView() {
        mClient.onHideCustomView();
    }

    /**
     * While the client runs, resultMsg.obj is the SDK transport; the client's setWebView puts the
     * new window's engine view into the engine's transport, which is then put back.
     */
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // The engine's transport is kept so it can be restored; a non-null obj must be a
        // WebView.WebViewTransport or the cast below throws.
        Object transport = resultMsg != null ? resultMsg.obj : null;
        if (transport != null) {
            resultMsg.obj = new WebViewProxy.WebViewTransportProxy((WebView.WebViewTransport) transport);
        }
        // Only what the client does during this call goes through the SDK transport, since obj is
        // swapped back right after it returns.
        boolean handled = mClient.onCreateWindow(mWebViewGeneric, isDialog, isUserGesture, resultMsg);
        if (transport != null) {
            // Restored whether the client returned true or false, so the engine always finds its
            // own transport in obj afterwards.
            resultMsg.obj = transport;
        }
        return handled;
    }

    @Override
    public void onRequestFocus(WebView view) {
        mClient.onRequestFocus(mWebViewGeneric);
    }

    @Override
    public void onCloseWindow(WebView window) {
        // Passes mWebViewGeneric whichever engine view is closing.
        mClient.onCloseWindow(mWebViewGeneric);
    }

    @Override
    public boolean onJsTimeout() {
        return mClient.onJsTimeout();
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        mClient.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        mClient.onConsoleMessage(message, lineNumber, sourceID);
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        return mClient.getDefaultVideoPoster();
    }

    @Override
    public View getVideoLoadingProgressView() {
        return mClient.getVideoLoadingProgressView();
    }
}

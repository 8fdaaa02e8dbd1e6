package com.baidu.zeus;

import android.graphics.Picture;

/*package*/ class WebViewProxy$PictureListenerImpl implements
        WebView.PictureListener {
    private com.baidu.webkit.sdk.WebView.PictureListener mClientListener
        = null;

    private com.baidu.webkit.sdk.WebView mWebViewGeneric = null;

    public WebViewProxy$PictureListenerImpl(com.baidu.webkit.sdk.WebView webviewGeneric,
            com.baidu.webkit.sdk.WebView.PictureListener listener) {
        this.mWebViewGeneric = webviewGeneric;
        this.mClientListener = listener;
    }

    /**
     * The zeus view argument is dropped. The client receives the generic view supplied at
     * construction, so it never sees the zeus type.
     */
    @Override
    public void onNewPicture(WebView web_view, Picture picture) {
        this.mClientListener.onNewPicture(this.mWebViewGeneric, picture);
    }

}

package com.baidu.zeus;

/**
 * Has no constants and serves only as a holder for converting view types.
 */
public enum WebViewProxy$WebViewTypeProxy {
    ;

    static com.baidu.webkit.sdk.WebView.WebViewType toGeneric(
            WebView.WebViewType value) {
        // Any unmatched value, including null, becomes NORMAL in both directions.
        return value == WebView.WebViewType.NORMAL ? com.baidu.webkit.sdk.WebView.WebViewType.NORMAL
                : value == WebView.WebViewType.BIGPLUGIN ? com.baidu.webkit.sdk.WebView.WebViewType.BIGPLUGIN
                        : com.baidu.webkit.sdk.WebView.WebViewType.NORMAL;
    }

    static WebView.WebViewType toZeus(
            com.baidu.webkit.sdk.WebView.WebViewType value) {
        return value == com.baidu.webkit.sdk.WebView.WebViewType.NORMAL ? WebView.WebViewType.NORMAL
                : value == com.baidu.webkit.sdk.WebView.WebViewType.BIGPLUGIN ? WebView.WebViewType.BIGPLUGIN
                        : WebView.WebViewType.NORMAL;
    }
}

package com.baidu.zeus;

/**
 * Has no constants and serves only as a holder for converting view states between zeus and generic
 * types.
 */
public enum WebViewProxy$WebViewStateProxy {
    ;

    static com.baidu.webkit.sdk.WebView.WebViewState toGeneric(
            WebView.WebViewState value) {
        // Any unmatched value, including null, becomes NORMAL_WEBVIEW_STATE, and toZeus below
        // follows the same rule.
        return value == WebView.WebViewState.NORMAL_WEBVIEW_STATE ? com.baidu.webkit.sdk.WebView.WebViewState.NORMAL_WEBVIEW_STATE
                : value == WebView.WebViewState.SINGLE_WEBVIEW_STATE ? com.baidu.webkit.sdk.WebView.WebViewState.SINGLE_WEBVIEW_STATE
                        : value == WebView.WebViewState.MULTIPLE_WEBVIEW_STATE ? com.baidu.webkit.sdk.WebView.WebViewState.MULTIPLE_WEBVIEW_STATE
                                : com.baidu.webkit.sdk.WebView.WebViewState.NORMAL_WEBVIEW_STATE;
    }

    static WebView.WebViewState toZeus(
            com.baidu.webkit.sdk.WebView.WebViewState value) {
        return value == com.baidu.webkit.sdk.WebView.WebViewState.NORMAL_WEBVIEW_STATE ? WebView.WebViewState.NORMAL_WEBVIEW_STATE
                : value == com.baidu.webkit.sdk.WebView.WebViewState.SINGLE_WEBVIEW_STATE ? WebView.WebViewState.SINGLE_WEBVIEW_STATE
                        : value == com.baidu.webkit.sdk.WebView.WebViewState.MULTIPLE_WEBVIEW_STATE ? WebView.WebViewState.MULTIPLE_WEBVIEW_STATE
                                : WebView.WebViewState.NORMAL_WEBVIEW_STATE;
    }

}

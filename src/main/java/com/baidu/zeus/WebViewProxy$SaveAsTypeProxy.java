package com.baidu.zeus;

/**
 * Has no constants and serves only as a holder for the static converters between zeus and generic
 * types.
 */
public enum WebViewProxy$SaveAsTypeProxy {
    ;

    static com.baidu.webkit.sdk.WebView.SaveAsType toGeneric(
            WebView.SaveAsType value) {
        // Any unmatched value, including null, falls back to SAVE_AS_WEB_ARCHIVE, and toZeus below
        // does the same.
        return value == WebView.SaveAsType.SAVE_AS_WEB_ARCHIVE ? com.baidu.webkit.sdk.WebView.SaveAsType.SAVE_AS_WEB_ARCHIVE
                : value == WebView.SaveAsType.SAVE_AS_HTML_FOLDER ? com.baidu.webkit.sdk.WebView.SaveAsType.SAVE_AS_HTML_FOLDER
                        : value == WebView.SaveAsType.SAVE_AS_HTML_ONLY ? com.baidu.webkit.sdk.WebView.SaveAsType.SAVE_AS_HTML_ONLY
                                : com.baidu.webkit.sdk.WebView.SaveAsType.SAVE_AS_WEB_ARCHIVE;
    }

    static WebView.SaveAsType toZeus(
            com.baidu.webkit.sdk.WebView.SaveAsType value) {
        return value == com.baidu.webkit.sdk.WebView.SaveAsType.SAVE_AS_WEB_ARCHIVE ? WebView.SaveAsType.SAVE_AS_WEB_ARCHIVE
                : value == com.baidu.webkit.sdk.WebView.SaveAsType.SAVE_AS_HTML_FOLDER ? WebView.SaveAsType.SAVE_AS_HTML_FOLDER
                        : value == com.baidu.webkit.sdk.WebView.SaveAsType.SAVE_AS_HTML_ONLY ? WebView.SaveAsType.SAVE_AS_HTML_ONLY
                                : WebView.SaveAsType.SAVE_AS_WEB_ARCHIVE;
    }
}

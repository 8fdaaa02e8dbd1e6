// Stand-in for the SDK's URL security check (asks a Baidu server that can't be had): no check
// is made, so no page is ever reported unsafe.
package com.baidu.webkit.sdk.internal.daemon;

import com.baidu.webkit.sdk.WebView;

public class UrlSecurityCheckTask {
    public static void tryCheckUrlSecurityAsync(WebView webView, String url, String referer) {
    }
}

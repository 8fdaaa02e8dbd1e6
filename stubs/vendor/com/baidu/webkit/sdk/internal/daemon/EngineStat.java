// Stand-in for the SDK's engine-statistics script fetcher (its script comes from a Baidu server
// that can't be had): no script is ever fetched, so mJsData stays null and nothing is injected.
package com.baidu.webkit.sdk.internal.daemon;

import android.content.Context;

import com.baidu.webkit.sdk.WebView;

public class EngineStat {
    public static byte[] mJsData = null;

    public static void tryToUpdataJsAsync(WebView webView, Context context) {
    }
}

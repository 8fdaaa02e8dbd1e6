/*
 * Hides the operation page's progress bar when WebView reports progress of 100 or more. Lower
 * values are ignored; OperationWebViewClient shows the bar when a page starts.
 */
package com.baidu.tv.launcher.list;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Ends the operation page's spinner once the page has fully loaded.
 */
class OperationChromeClient extends WebChromeClient {
    final OperationActivity activity;

    OperationChromeClient(OperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress >= 100) {
            activity.showProgressBar(false);
        }
    }
}

/*
 * Keeps navigation inside the same WebView and drives the operation activity's progress bar: shown
 * when a page starts, hidden when it finishes or fails.
 */
package com.baidu.tv.launcher.list;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Links of the operation page open in the same view; a spinner shows while a page loads.
 */
class OperationWebViewClient extends WebViewClient {
    final OperationActivity activity;

    OperationWebViewClient(OperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true after loadUrl tells WebView the URL was handled here, so no other app is
        // asked to open it.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.showProgressBar(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.showProgressBar(false);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
        // An error also hides the bar, so a failed load does not leave it showing.
        activity.showProgressBar(false);
    }
}

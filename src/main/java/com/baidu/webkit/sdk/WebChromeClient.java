/*
 * Base class of chrome callbacks that an app subclasses, overriding only what it needs. Each
 * default either does nothing, returns false, or answers a pending request at once: quota requests
 * get the current quota back and file choosers get null. Several overloads delegate to one
 * another, so overriding the form that the others end in covers all of them.
 */
package com.baidu.webkit.sdk;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;

/**
 * Browser-chrome callbacks of the SDK WebView (progress, title, JS dialogs, custom views). The
 * defaults do what the platform client does: dialogs and windows are not handled.
 */
public class WebChromeClient {

    public interface CustomViewCallback {
        void onCustomViewHidden();
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onReceivedIcon(WebView view, Bitmap icon) {
    }

    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
    }

    public void onShowCustomView(View view, CustomViewCallback callback) {
    }

    /**
     * Drops requestedOrientation and calls the two-argument form, so overriding that one handles
     * both.
     */
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        onShowCustomView(view, callback);
    }

    public void onHideCustomView() {
    }

    /**
     * False: no window is created and resultMsg is not touched.
     */
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return false;
    }

    public void onRequestFocus(WebView view) {
    }

    public void onCloseWindow(WebView window) {
    }

    /**
     * The four dialog defaults return false and leave result unanswered; an override that returns
     * true should answer it through confirm or cancel.
     */
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return false;
    }

    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return false;
    }

    /**
     * The one boolean default here that returns true.
     */
    public boolean onJsTimeout() {
        return true;
    }

    /**
     * Grants nothing new: the updater gets the current quota back. With a quota of 5 MB, the quota
     * stays 5 MB whatever estimatedDatabaseSize asks for. A null updater is skipped.
     */
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota,
            long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        if (quotaUpdater != null) {
            quotaUpdater.updateQuota(quota);
        }
    }

    /**
     * Same rule as the database quota: requiredStorage is ignored and the quota is passed back
     * unchanged.
     */
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        if (quotaUpdater != null) {
            quotaUpdater.updateQuota(quota);
        }
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
    }

    public void onGeolocationPermissionsHidePrompt() {
    }

    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
    }

    /**
     * Unpacks the message into the three-argument overload, so overriding either form receives
     * messages. A null message is skipped, and false is always returned.
     */
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (consoleMessage != null) {
            onConsoleMessage(consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId());
        }
        return false;
    }

    public Bitmap getDefaultVideoPoster() {
        return null;
    }

    public View getVideoLoadingProgressView() {
        return null;
    }

    public void getVisitedHistory(ValueCallback<String[]> callback) {
    }

    /**
     * Passes an empty acceptType to the two-argument form, which adds an empty capture. All three
     * forms end in the last overload.
     */
    public void openFileChooser(ValueCallback<Uri> uploadFile) {
        openFileChooser(uploadFile, "");
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
        openFileChooser(uploadFile, acceptType, "");
    }

    /**
     * Answers null at once, so the request completes with no file; a null uploadFile is skipped.
     */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        if (uploadFile != null) {
            uploadFile.onReceiveValue(null);
        }
    }

    public void setInstallableWebApp() {
    }

    public void setupAutoFill(Message msg) {
    }
}

/*
 * Receives the platform WebView's chrome callbacks and forwards each to an SDK WebChromeClient.
 * The platform WebView argument is replaced by the SDK WebView captured at construction. Platform
 * results, callbacks and messages are wrapped in SDK adapter types. Wrappers are built only for
 * non-null arguments, so the SDK client sees null wherever the platform passed null. Each
 * forwarding method calls the SDK client directly, so the client given to a constructor must be
 * non-null.
 */
package com.baidu.webkit.sdk.internal.original;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView.WebViewTransport;

import com.baidu.webkit.sdk.WebView;

public class WebChromeClientOrig extends WebChromeClient {

    // WebChromeClient
    public void getVisitedHistory(ValueCallback<String[]> callback) {
        // The history callback is wrapped so the SDK client can answer with visited URLs.
        ValueCallbackOrigWrapper origCb = null;
        if (callback != null) {
            origCb = new ValueCallbackOrigWrapper(callback);
        }
        mAppClient.getVisitedHistory(origCb);
    }

    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        mAppClient.onConsoleMessage(message, lineNumber, sourceID);
    }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // The platform ConsoleMessage is wrapped, and the client's boolean result is returned
        // unchanged.
        ConsoleMessageOrig consoleMessageOrig = null;
        if (consoleMessage != null) {
            consoleMessageOrig = new ConsoleMessageOrig(consoleMessage);
        }
        return mAppClient.onConsoleMessage(consoleMessageOrig);
    }

    public void onCloseWindow(android.webkit.WebView window) {
        // The platform window argument is ignored; the SDK WebView from construction is passed
        // instead, and it is null with the one-argument constructor.
        mAppClient.onCloseWindow(mWebViewGeneric);
    }

    public boolean onCreateWindow(android.webkit.WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // 1. 如果这里的Message不为空，且Message的obj也不为空的情况下，
        //    需要手动再包装一层，为了SDK层面的泛型类能最终转换成WebView.WebViewTransport
        // 2. 包装后执行核心上层调用，19及以上在结束后把已经包装成WebViewTransportOrig的Msg复原回去，以免影响系统WebView的处理
        int currentVersion = Build.VERSION.SDK_INT;
        // Records whether obj was replaced, so the restore below only runs when there is something
        // to put back.
        boolean bOldMsg = false;
        Object oldObj = null; // 注意：仅在19及以上会被复原
        if (resultMsg != null && resultMsg.obj != null) {
            bOldMsg = true;
            oldObj = resultMsg.obj;
            // The obj is cast to the platform WebViewTransport, so any other non-null type throws
            // ClassCastException before the client is called.
            resultMsg.obj = new WebViewOrig.WebViewTransportOrig((WebViewTransport) (resultMsg.obj));
        }

        // The SDK client receives the message with the wrapped transport, so the SDK-level generic
        // type can convert to the SDK WebViewTransport.
        boolean retValue = mAppClient.onCreateWindow(mWebViewGeneric, isDialog, isUserGesture, resultMsg);

        // 19及以上：核心工作结束后，要把之前改变的resultMsg，重新复原为原来的样子
        if (currentVersion >= 19 && bOldMsg) {
            // For example, on version 18 the wrapper stays in resultMsg.obj, while on version 21
            // the original transport is put back once the client returns.
            resultMsg.obj = oldObj;
        }
        return retValue;
    }

    public boolean onJsAlert(android.webkit.WebView view, String url, String message, JsResult result) {
        // The JsResult is wrapped so the SDK client can confirm or cancel the dialog.
        JsResultOrig resultOrig = null;
        if (result != null) {
            resultOrig = new JsResultOrig(result);
        }
        return mAppClient.onJsAlert(mWebViewGeneric, url, message, resultOrig);
    }

    public boolean onJsBeforeUnload(android.webkit.WebView view, String url, String message, JsResult result) {
        JsResultOrig resultOrig = null;
        if (result != null) {
            resultOrig = new JsResultOrig(result);
        }
        return mAppClient.onJsBeforeUnload(mWebViewGeneric, url, message, resultOrig);
    }

    public boolean onJsConfirm(android.webkit.WebView view, String url, String message, JsResult result) {
        JsResultOrig resultOrig = null;
        if (result != null) {
            resultOrig = new JsResultOrig(result);
        }
        return mAppClient.onJsConfirm(mWebViewGeneric, url, message, resultOrig);
    }

    public boolean onJsPrompt(android.webkit.WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Prompt results use their own wrapper so the client can return the entered text.
        JsPromptResultOrig orig = null;
        if (result != null) {
            orig = new JsPromptResultOrig(result);
        }
        return mAppClient.onJsPrompt(mWebViewGeneric, url, message, defaultValue, orig);
    }

    public void onProgressChanged(android.webkit.WebView view, int newProgress) {
        // Progress, icon, title and touch-icon callbacks only swap in the SDK WebView; the other
        // arguments pass through unchanged.
        mAppClient.onProgressChanged(mWebViewGeneric, newProgress);
    }

    public void onReceivedIcon(android.webkit.WebView view, Bitmap icon) {
        mAppClient.onReceivedIcon(mWebViewGeneric, icon);
    }

    public void onReceivedTitle(android.webkit.WebView view, String title) {
        mAppClient.onReceivedTitle(mWebViewGeneric, title);
    }

    public void onReceivedTouchIconUrl(android.webkit.WebView view, String url, boolean precomposed) {
        mAppClient.onReceivedTouchIconUrl(mWebViewGeneric, url, precomposed);
    }

    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        CustomViewCallbackOrigWrapper orig = null;
        if (callback != null) {
            // This instance is handed to the wrapper and kept in its outer field; the View itself
            // is passed through unwrapped.
            orig = new CustomViewCallbackOrigWrapper(this, callback);
        }

        mAppClient.onShowCustomView(view, requestedOrientation, orig);
    }

    public void onShowCustomView(View view, CustomViewCallback callback) {
        CustomViewCallbackOrigWrapper orig = null;
        if (callback != null) {
            orig = new CustomViewCallbackOrigWrapper(this, callback);
        }

        mAppClient.onShowCustomView(view, orig);
    }

    public void onHideCustomView() {
        mAppClient.onHideCustomView();
    }

    public void onRequestFocus(android.webkit.WebView view) {
        mAppClient.onRequestFocus(mWebViewGeneric);
    }

    public Bitmap getDefaultVideoPoster() {
        return mAppClient.getDefaultVideoPoster();
    }

    public View getVideoLoadingProgressView() {
        return mAppClient.getVideoLoadingProgressView();
    }

    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota,
                                        long estimatedDatabaseSize, long totalQuota,
                                        WebStorage.QuotaUpdater quotaUpdater) {
        QuotaUpdaterOrigWrapper orig = null;
        // Database-quota and app-cache-size requests both wrap the platform updater, so the SDK
        // client can grant a new quota.
        if (quotaUpdater != null)
            orig = new QuotaUpdaterOrigWrapper(quotaUpdater);
        mAppClient.onExceededDatabaseQuota(
            url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, orig);
    }

    public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        QuotaUpdaterOrigWrapper orig = null;
        if (quotaUpdater != null) {
            orig = new QuotaUpdaterOrigWrapper(quotaUpdater);
        }

        mAppClient.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, orig);
    }

    public void onGeolocationPermissionsHidePrompt() {
        mAppClient.onGeolocationPermissionsHidePrompt();
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        GeolocationPermissionsOrig.CallbackOrigWrapper origCb = null;
        if (callback != null) {
            // The geolocation callback is wrapped so the SDK client can grant or deny the origin.
            origCb = new GeolocationPermissionsOrig.CallbackOrigWrapper(callback);
        }
        mAppClient.onGeolocationPermissionsShowPrompt(origin, origCb);
    }

    public boolean onJsTimeout() {
        // Returns the SDK client's answer unchanged.
        return mAppClient.onJsTimeout();
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // All three openFileChooser overloads wrap the upload callback the same way and differ
        // only in the accept type and capture strings they pass on.
        ValueCallbackOrigWrapper origCb = null;
        if (uploadMsg != null) {
            origCb = new ValueCallbackOrigWrapper(uploadMsg);
        }
        mAppClient.openFileChooser(origCb, acceptType, capture);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        ValueCallbackOrigWrapper origCb = null;
        if (uploadMsg != null) {
            origCb = new ValueCallbackOrigWrapper(uploadMsg);
        }

        mAppClient.openFileChooser(origCb, acceptType);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        ValueCallbackOrigWrapper origCb = null;
        if (uploadMsg != null) {
            origCb = new ValueCallbackOrigWrapper(uploadMsg);
        }

        mAppClient.openFileChooser(origCb);
    }

    //构造方法
    public WebChromeClientOrig(com.baidu.webkit.sdk.WebChromeClient client) {
        super();
        // mWebViewGeneric stays null here, so the view-based callbacks forward a null view.
        mAppClient = client;
    }

    public WebChromeClientOrig(WebViewOrig view, com.baidu.webkit.sdk.WebChromeClient client) {
        super();
        // The SDK view is read once here; callbacks keep using this reference even if the view
        // later reports a different one.
        mWebViewGeneric = view.getGenericWebView();
        mAppClient = client;
    }

    public void setInstallableWebApp() {
        mAppClient.setInstallableWebApp();
    }

    public void setupAutoFill(Message hasUsernamePassword) {
        // The Message is forwarded without wrapping.
        mAppClient.setupAutoFill(hasUsernamePassword);
    }

    //SDK core
    private com.baidu.webkit.sdk.WebChromeClient mAppClient;
    /**
     * SDK WebView passed to the client in place of the platform WebView.
     */
    private com.baidu.webkit.sdk.WebView mWebViewGeneric;
}

/*
 * Receives the page-load, navigation, error, credential, key and engine-specific events a backend
 * forwards, and answers them through return values or through the Message and handler objects it
 * is given. Every method has a default, so a subclass overrides only what it needs. Boolean hooks
 * return false and lookups return null. Prompts for SSL errors, client certificates, HTTP auth,
 * too many redirects and form resubmission are refused. SecurityInfo and WebSiteInfo carry the
 * result handed to onSecurityCheckResult.
 */
package com.baidu.webkit.sdk;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.KeyEvent;

/**
 * Page-load callbacks of the SDK WebView. Each backend forwards its engine's callbacks here; the
 * defaults behave like the platform client (load in place, cancel auth and SSL prompts).
 */
public class WebViewClient {

    /**
     * Outcome of a page security check; SecurityInfo holds UNCERTAIN until a level is set.
     */
    public enum SecurityLevel { SECURE, DANGEROUS, UNCERTAIN }

    public enum WebSiteType { BANK, PAYMENT, EBUSINESS, UNCERTAIN }

    /**
     * Immutable pair of site category and display name; both are stored as given, null included.
     */
    public static class WebSiteInfo {
        private final WebSiteType mWebSiteType;
        private final String mWebSiteName;

        public WebSiteInfo(WebSiteType type, String name) {
            mWebSiteType = type;
            mWebSiteName = name;
        }

        public WebSiteType getWebSiteType() {
            return mWebSiteType;
        }

        public String getWebSiteName() {
            return mWebSiteName;
        }
    }

    public static class SecurityInfo {
        private SecurityLevel mSecurityLevel = SecurityLevel.UNCERTAIN;
        /**
         * Null until setWebSiteInfo is called, so readers of getWebSiteInfo must handle null.
         */
        private WebSiteInfo mWebSiteInfo;

        public void setSecurityLevel(SecurityLevel level) {
            mSecurityLevel = level;
        }

        public SecurityLevel getSecurityLevel() {
            return mSecurityLevel;
        }

        public void setWebSiteInfo(WebSiteInfo info) {
            mWebSiteInfo = info;
        }

        public WebSiteInfo getWebSiteInfo() {
            return mWebSiteInfo;
        }
    }

    /**
     * Returning true claims the navigation for the client; the default false never claims it.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public boolean shouldOverrideSpecialUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onLoadResource(WebView view, String url) {
    }

    /**
     * Null supplies no substitute WebResourceResponse for url.
     */
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return null;
    }

    /**
     * The default answers by sending cancelMsg to its target Handler and leaves continueMsg
     * unsent; an override that wants the load to go on would send continueMsg instead.
     */
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        cancelMsg.sendToTarget();
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    public String onGetErrorContent(WebView view, int errorCode, String description, String failingUrl) {
        return null;
    }

    /**
     * As with onTooManyRedirects, the default answers with the refusing message, dontResend, and
     * never sends resend.
     */
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        dontResend.sendToTarget();
    }

    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
    }

    /**
     * Refusing is the default; onProceededAfterSslError is not called from here, so the two hooks
     * are independent in this class.
     */
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    public void onProceededAfterSslError(WebView view, SslError error) {
    }

    /**
     * As with HTTP auth below, the request is refused by default; a subclass that wants to answer
     * must call the handler itself.
     */
    public void onReceivedClientCertRequest(WebView view, ClientCertRequestHandler handler, String hostAndPort) {
        handler.cancel();
    }

    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        handler.cancel();
    }

    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
    }

    /**
     * False leaves every key event with the view; onUnhandledKeyEvent does nothing by default.
     */
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return false;
    }

    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
    }

    public void onScaleChanged(WebView view, float oldScale, float newScale) {
    }

    // ---- zeus engine callbacks (never reached on the system WebView) ----

    public void onFirstLayoutDid(WebView view, String url) {
    }

    public void onFirstPaintDid(WebView view, String url) {
    }

    public void onFirstScreenPaintFinished(WebView view, String url) {
    }

    public void onPageLoadTime(WebView view, String url, long time) {
    }

    public void onPageCanBeScaled(WebView view, boolean hasVideo) {
    }

    public void onGoBackOrForward(WebView view, int steps) {
    }

    public void onPreloadUrlFound(WebView view, String url) {
    }

    public void onDisplaySoftKeyboard(WebView view) {
    }

    public void onHideSoftKeyboard(WebView view) {
    }

    public void onFullScreenMode(WebView view, boolean enable, int orientation, int option) {
    }

    public void onHasVideo(WebView view) {
    }

    public void onPausePlugin() {
    }

    public void onPlayPlugin() {
    }

    public void onResumePlugin() {
    }

    /**
     * Like the other zeus-only boolean hooks below, this defaults to false, so a subclass opts in
     * by overriding it.
     */
    public boolean shouldOpenFlash(WebView view, String url) {
        return false;
    }

    public void onSecurityCheckResult(WebView view, String url, SecurityInfo securityInfo) {
    }

    public void onKeywordExtension(WebView view, String json, String currKey) {
    }

    public boolean shouldKeywordExtension(WebView view, String wordset) {
        return false;
    }

    public void onMainActionsCollected(WebView view, boolean clearPrev, int version) {
    }

    public void onSubjectsCollected(WebView view, boolean clearPrev, int version) {
    }

    public boolean shouldShowSubject(WebView view, String url, String textSelected, String extra) {
        return false;
    }

    public boolean onTextCopied(WebView view) {
        return false;
    }

    public void onBaiduSearchPVCollected(WebView view) {
    }

    public boolean onSupportsForceZoomScale(WebView view) {
        return false;
    }

    /**
     * False declines every image; the default reads none of its arguments.
     */
    public boolean canHandleImage(WebView view, String url, String mime, String type) {
        return false;
    }
}

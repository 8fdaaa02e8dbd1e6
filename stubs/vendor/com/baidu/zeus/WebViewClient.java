// Stand-in for the zeus engine's com.baidu.zeus.WebViewClient (engine core, not available): the
// callbacks the engine makes, with no-op defaults; WebViewClientProxy overrides them all.
package com.baidu.zeus;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.KeyEvent;

/**
 * Every method ignores its arguments: each boolean hook answers false, and the two hooks that
 * return objects, onGetErrorContent and shouldInterceptRequest, answer null.
 */
public class WebViewClient {

    public enum SecurityLevel { SECURE, DANGEROUS, UNCERTAIN }

    public enum WebSiteType { BANK, PAYMENT, EBUSINESS, UNCERTAIN }

    public static class WebSiteInfo {
        private final WebSiteType mType;
        private final String mName;

        public WebSiteInfo(WebSiteType type, String name) {
            mType = type;
            mName = name;
        }

        public WebSiteType getWebSiteType() {
            return mType;
        }

        public String getWebSiteName() {
            return mName;
        }
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
    }

    public void handleRedirectUrl(WebView view, String url) {
    }

    public void onBaiduSearchPVCollected(WebView view) {
    }

    public void onDisplaySoftKeyboard(WebView view) {
    }

    public void onFirstLayoutDid(WebView view, String url) {
    }

    public void onFirstPaintDid(WebView view, String url) {
    }

    public void onFirstScreenPaintFinished(WebView view, String url) {
    }

    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
    }

    public void onFullScreenMode(WebView view, boolean enable, int orientation, int option) {
    }

    public String onGetErrorContent(WebView view, int errorCode, String description, String failingUrl) {
        return null;
    }

    public void onGoBackOrForward(WebView view, int steps) {
    }

    public void onHasVideo(WebView view) {
    }

    public void onHideSoftKeyboard(WebView view) {
    }

    public void onKeywordExtension(WebView view, String json, String currKey) {
    }

    public void onLoadResource(WebView view, String url) {
    }

    public void onMainActionsCollected(WebView view, boolean clearPrev, int version) {
    }

    public void onPageCanBeScaled(WebView view, boolean hasVideo) {
    }

    public void onPageLoadTime(WebView view, String url, long time) {
    }

    public void onPausePlugin() {
    }

    public void onPlayPlugin() {
    }

    public void onPreloadUrlFound(WebView view, String url) {
    }

    public void onProceededAfterSslError(WebView view, SslError error) {
    }

    public void onReceivedClientCertRequest(WebView view, ClientCertRequestHandler handler, String host_and_port) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
    }

    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    }

    public void onResumePlugin() {
    }

    public void onScaleChanged(WebView view, float oldScale, float newScale) {
    }

    public void onSecurityCheckResult(WebView view, String url, SecurityInfo securityInfo) {
    }

    public void onSubjectsCollected(WebView view, boolean clearPrev, int version) {
    }

    public boolean onSupportsForceZoomScale(WebView view) {
        return false;
    }

    public boolean onTextCopied(WebView view) {
        return false;
    }

    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
    }

    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
    }

    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return null;
    }

    public boolean shouldKeywordExtension(WebView view, String wordset) {
        return false;
    }

    public boolean shouldOpenFlash(WebView view, String url) {
        return false;
    }

    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return false;
    }

    public boolean shouldOverrideSpecialUrlLoading(WebView view, String url) {
        return false;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public boolean shouldShowSubject(WebView view, String url, String textSelected, String extra) {
        return false;
    }

    public boolean canHandleImage(WebView view, String url, String mime, String type) {
        return false;
    }
}

/*
 * Adapts the kernel's page-event callbacks to an SDK-level client. Each override swaps the kernel
 * view for the SDK view given at construction and, where needed, wraps or converts kernel objects
 * such as SSL errors, auth handlers and security info before forwarding. Around page loads it
 * keeps three millisecond timestamps that are reset when a page starts, reports load and
 * first-paint durations, and injects a statistics script once both first paint and page-finished
 * have been seen. Page starts, redirects and navigations the client does not override queue an
 * asynchronous URL security check, with a referer taken from the SDK view. The two nested enums
 * translate security levels and site types between the kernel and SDK enum types.
 */
package com.baidu.zeus;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

import java.util.Locale;

import com.baidu.webkit.sdk.WebKitFactory;
import com.baidu.webkit.sdk.internal.daemon.EngineStat;
import com.baidu.webkit.sdk.internal.daemon.UrlSecurityCheckTask;
import com.baidu.webkit.sdk.internal.zeus.WebSettingsGlobalZeus;

/**
 * 将内核 WebViewClient 的回调转发给 SDK 的 WebViewClient
 */
public class WebViewClientProxy extends WebViewClient {
    /**
     * Tag for all debug logging here; most of it is gated by ZeusSettings.getPFLogEnabled(),
     * except the script-length log in loadScript.
     */
    private static final String LOG_TAG = "WebViewClientProxy";

    /**
     * SDK view handed to the client in place of the kernel WebView on every forwarded callback;
     * the security-check paths null-check it and skip destroyed views, but the forwarding paths
     * pass it as is.
     */
    private com.baidu.webkit.sdk.WebView mWebViewGeneric;
    /**
     * Receives the forwarded events; most callbacks dereference it without a check, so it must not
     * be null.
     */
    private com.baidu.webkit.sdk.WebViewClient mClient;

    /**
     * Wall-clock milliseconds of the latest onPageStarted, the baseline every reported duration is
     * measured from.
     */
    private long mOnPageStartedTime;
    /**
     * Zero means the current load has not finished yet; onPageStarted clears it and
     * onFirstPaintDid reads it to decide whether to inject the script.
     */
    private long mOnPageFinishedTime;
    /**
     * Set in onFirstPaintDid; zero means no first paint has happened yet in the current load.
     */
    private long mOnFirstScreenPaintFinishedTime;

    /**
     * Both references are stored as given, with no null checks.
     */
    public WebViewClientProxy(com.baidu.webkit.sdk.WebView webView, com.baidu.webkit.sdk.WebViewClient client) {
        super();
        mWebViewGeneric = webView;
        mClient = client;
    }

    /**
     * Records the URL for the script, may start an asynchronous refresh of the script data, then,
     * if ZeusSettings enables engine stats and EngineStat.mJsData is present, decodes those bytes
     * as UTF-8 and loads them as a javascript: URL in the kernel view. Refresh and injection are
     * gated by two separate settings, and injection reads mJsData as it stands at this moment.
     */
    private void loadScript(WebView view, final String url) {
        WebKitFactory.setCurrentUrlJs(url);
        if (WebSettingsGlobalZeus.getEnableEngineStat()) {
            EngineStat.tryToUpdataJsAsync(mWebViewGeneric, mWebViewGeneric.getContext().getApplicationContext());
        }
        if(ZeusSettings.getEnableEngineStat()) {
            if (EngineStat.mJsData != null) {
                try {
                    // Any failure while decoding or loading is caught below and only printed, so
                    // the calling callback still goes on to notify the client.
                    String loadUrl = "javascript:" + new String(EngineStat.mJsData, "utf-8");
                    Log.d(LOG_TAG, "loadScript " + loadUrl.length());
                    // The counter is bumped before loadUrl runs, so a load that throws is still
                    // counted.
                    WebKitFactory.addUploadNumJs();
                    view.loadUrl(loadUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // A new load begins: set the baseline and clear both markers so values left from the
        // previous page cannot trigger script injection in this one.
        mOnPageStartedTime = System.currentTimeMillis();
        mOnFirstScreenPaintFinishedTime = 0;
        mOnPageFinishedTime = 0;

        if (ZeusSettings.getPFLogEnabled()) {
            Log.d(LOG_TAG, "onPageStarted " + url);
        }

        // The client is notified before the security check is queued.
        mClient.onPageStarted(mWebViewGeneric, url, favicon);
        // The referer for the check is the view's current URL, falling back to its stored referer
        // when that is null; the same lookup repeats in handleRedirectUrl and
        // shouldOverrideUrlLoading.
        if(mWebViewGeneric != null && !mWebViewGeneric.isDestroyed()) {
            String referer = mWebViewGeneric.getUrl();
            if(referer == null) {
                referer = mWebViewGeneric.getReferer();
            }
            UrlSecurityCheckTask.tryCheckUrlSecurityAsync(mWebViewGeneric, url, referer);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        mOnPageFinishedTime = System.currentTimeMillis();

        if (ZeusSettings.getPFLogEnabled()) {
            Log.d(LOG_TAG, "onPageFinished " + url);
            Log.d(LOG_TAG, "onPageFinished time " + (mOnPageFinishedTime - mOnPageStartedTime));
        }

        // 仅在 loadType 为 0 或 7 时上报页面加载完成时间
        WebViewClassic.fromWebView(view);
        if (url != null && url.startsWith("http://") && url != "http://"
                && (view.getWebViewCore().getBrowserFrame().loadType() == 0
                        || view.getWebViewCore().getBrowserFrame().loadType() == 7)) {
            WebKitFactory.setPageFinishedTimeJs(mOnPageFinishedTime - mOnPageStartedTime);

            // Injects only when first paint already happened in this load; if first paint comes
            // later, onFirstPaintDid sees the nonzero finish time and injects instead, so
            // whichever of the two events arrives second starts the script.
            if (!(mOnFirstScreenPaintFinishedTime == 0)) {
                loadScript(view, url);
            }
        }
        
        // The client is told after timing and injection, so any script load has already been
        // started when its callback runs.
        mClient.onPageFinished(mWebViewGeneric, url);
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url,
            boolean isReload) {
        mClient.doUpdateVisitedHistory(mWebViewGeneric, url, isReload);
    }

    @Override
    public void handleRedirectUrl(WebView view, String url) {
        // Redirects are not forwarded to the client; they only queue a security check for the new
        // URL, and nothing happens for a null or destroyed SDK view.
        if(mWebViewGeneric != null && !mWebViewGeneric.isDestroyed()) {
            String referer = mWebViewGeneric.getUrl();
            if(referer == null) {
                referer = mWebViewGeneric.getReferer();
            }
            UrlSecurityCheckTask.tryCheckUrlSecurityAsync(mWebViewGeneric, url, referer);
        }
    }
    
    @Override
    public void onBaiduSearchPVCollected(WebView view) {
        mClient.onBaiduSearchPVCollected(mWebViewGeneric);
    }

    @Override
    public void onDisplaySoftKeyboard(WebView view) {
        mClient.onDisplaySoftKeyboard(mWebViewGeneric);
    }

    @Override
    public void onFirstLayoutDid(WebView view, String url) {
        mClient.onFirstLayoutDid(mWebViewGeneric, url);
    }

    @Override
    public void onFirstPaintDid(WebView view, String url) {
        // Uses the same baseline as onPageFinished; a load started at 1000 and first painted at
        // 1350 reports 350 ms.
        mOnFirstScreenPaintFinishedTime = System.currentTimeMillis();

        if (ZeusSettings.getPFLogEnabled()) {
            Log.d(LOG_TAG, "onFirstPaintDid " + (mOnFirstScreenPaintFinishedTime-mOnPageStartedTime));
        }

        // Same http and load-type filter as onPageFinished, but tested against the view's current
        // URL, while loadScript still receives the callback's url argument.
        if (view.getUrl() != null && view.getUrl().startsWith("http://") && view.getUrl() != "http://"
                && (view.getWebViewCore().getBrowserFrame().loadType() == 0
                        || view.getWebViewCore().getBrowserFrame().loadType() == 7)) {
            WebKitFactory.setFirstScreenTimeJs(mOnFirstScreenPaintFinishedTime - mOnPageStartedTime);

            // Mirror of the check in onPageFinished: the script is injected here only if the
            // page-finished event came first.
            if (!(mOnPageFinishedTime == 0)) {
                loadScript(view, url);
            }
        }

        // Forwarded after the timestamp is stored, whether or not the filter matched.
        mClient.onFirstPaintDid(mWebViewGeneric, url);
    }

    @Override
    public void onFirstScreenPaintFinished(WebView view, String url) {
        // Only logs elapsed time; unlike onFirstPaintDid it stores no timestamp and reports
        // nothing.
        if (ZeusSettings.getPFLogEnabled()) {
            Log.d(LOG_TAG, "onFirstScreenPaintFinished " + (System.currentTimeMillis()-mOnPageStartedTime));
        }
        mClient.onFirstScreenPaintFinished(mWebViewGeneric, url);
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend,
            Message resend) {
        mClient.onFormResubmission(mWebViewGeneric, dontResend, resend);
    }

    @Override
    public void onFullScreenMode(WebView view, boolean enable, int orientation, int option) {
        mClient.onFullScreenMode(mWebViewGeneric, enable, orientation, option);
    }

    @Override
    public String onGetErrorContent(WebView view, int errorCode, String description, String failingUrl) {
        // The client's string goes back to the kernel unchanged, including null.
        return mClient.onGetErrorContent(mWebViewGeneric, errorCode, description, failingUrl);
    }

    @Override
    public void onGoBackOrForward(WebView view, int steps) {
        mClient.onGoBackOrForward(mWebViewGeneric, steps);
    }

    @Override
    public void onHasVideo(WebView view) {
        mClient.onHasVideo(mWebViewGeneric);
    }

    @Override
    public void onHideSoftKeyboard(WebView view) {
        mClient.onHideSoftKeyboard(mWebViewGeneric);
    }

    @Override
    public void onKeywordExtension(WebView view, String json, String currKey) {
        mClient.onKeywordExtension(mWebViewGeneric, json, currKey);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        mClient.onLoadResource(mWebViewGeneric, url);
    }

    @Override
    public void onMainActionsCollected(WebView view, boolean clearPrev, int version) {
        mClient.onMainActionsCollected(mWebViewGeneric, clearPrev, version);
    }

    @Override
    public void onPageCanBeScaled(WebView view, boolean hasVideo) {
        mClient.onPageCanBeScaled(mWebViewGeneric, hasVideo);
    }

    @Override
    public void onPageLoadTime(WebView view, String url, long time) {
        mClient.onPageLoadTime(mWebViewGeneric, url, time);
    }

    @Override
    public void onPausePlugin() {
        // Plugin events carry no view, so they are forwarded with no arguments.
        mClient.onPausePlugin();
    }

    @Override
    public void onPlayPlugin() {
        mClient.onPlayPlugin();
    }

    @Override
    public void onPreloadUrlFound(WebView view, String url) {
        mClient.onPreloadUrlFound(mWebViewGeneric, url);
    }

    @Override
    public void onProceededAfterSslError(WebView view, SslError error) {
        // A null kernel error is forwarded as null rather than wrapped.
        SslErrorProxy sslError = null;
        if(error != null) {
            sslError = new SslErrorProxy(error);
        }
        mClient.onProceededAfterSslError(mWebViewGeneric, sslError);
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequestHandler handler,
            String host_and_port) {
        // Wrapped unconditionally, even for a null handler, unlike the SSL and HTTP auth
        // callbacks.
        ClientCertRequestHandlerProxy clientCertRequestHandlerProxy = new ClientCertRequestHandlerProxy(handler);
        mClient.onReceivedClientCertRequest(mWebViewGeneric, clientCertRequestHandlerProxy, host_and_port);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
        mClient.onReceivedError(mWebViewGeneric, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host,
            String realm) {
        // A null handler reaches the client as null; otherwise the client acts through the
        // wrapper.
        HttpAuthHandlerProxy httpAuthHandlerProxy = null;
        if(handler != null) {
            httpAuthHandlerProxy = new HttpAuthHandlerProxy(handler);
        }
        mClient.onReceivedHttpAuthRequest(mWebViewGeneric, httpAuthHandlerProxy, host, realm);
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        mClient.onReceivedLoginRequest(mWebViewGeneric, realm, account, args);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        SslErrorHandlerProxy sslErrorHandlerProxy = null;
        SslErrorProxy sslErrorProxy = null;
        // Both wrappers are created only when handler and error are both non-null; if either is
        // missing, the client receives null for both.
        if(handler != null && error != null) {
            sslErrorHandlerProxy = new SslErrorHandlerProxy(handler);
            sslErrorProxy = new SslErrorProxy(error);
        }
        mClient.onReceivedSslError(mWebViewGeneric, sslErrorHandlerProxy, sslErrorProxy);
    }

    @Override
    public void onResumePlugin() {
        mClient.onResumePlugin();
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        mClient.onScaleChanged(mWebViewGeneric, oldScale, newScale);
    }

    @Override
    public void onSecurityCheckResult(WebView view, String url, SecurityInfo securityInfo) {
        // Builds an SDK SecurityInfo from the kernel one; a null input forwards null, and website
        // info is copied only when present, converting its type through WebSiteTypeProxy and
        // keeping its name.
        com.baidu.webkit.sdk.WebViewClient.SecurityInfo securityInfoGeneric = null;
        if(securityInfo != null) {
            securityInfoGeneric = new com.baidu.webkit.sdk.WebViewClient.SecurityInfo();
            securityInfoGeneric.setSecurityLevel(SecurityLevelProxy.toGeneric(securityInfo.getSecurityLevel()));

            WebViewClient.WebSiteInfo webSiteInfo = securityInfo.getWebSiteInfo();
            if(webSiteInfo != null) {
                securityInfoGeneric.setWebSiteInfo(new com.baidu.webkit.sdk.WebViewClient.WebSiteInfo(
                        WebSiteTypeProxy.toGeneric(webSiteInfo.getWebSiteType()), webSiteInfo.getWebSiteName()));
            }
        }

        mClient.onSecurityCheckResult(mWebViewGeneric, url, securityInfoGeneric);
    }

    @Override
    public void onSubjectsCollected(WebView view, boolean clearPrev, int version) {
        mClient.onSubjectsCollected(mWebViewGeneric, clearPrev, version);
    }

    @Override
    public boolean onSupportsForceZoomScale(WebView view) {
        // The client's answer is returned to the kernel unchanged.
        return mClient.onSupportsForceZoomScale(mWebViewGeneric);
    }

    @Override
    public boolean onTextCopied(WebView view) {
        return mClient.onTextCopied(mWebViewGeneric);
    }

    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        mClient.onTooManyRedirects(mWebViewGeneric, cancelMsg, continueMsg);
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        mClient.onUnhandledKeyEvent(mWebViewGeneric, event);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse webResourceResponse = null;
        // The client's answer is unwrapped to the kernel object it holds and cast; a null answer
        // returns null to the kernel.
        com.baidu.webkit.sdk.WebResourceResponse webResourceResponseGeneric = mClient.shouldInterceptRequest(mWebViewGeneric, url);
        if (webResourceResponseGeneric != null) {
            webResourceResponse = (WebResourceResponse)webResourceResponseGeneric.getWebKitObj();
        }
        return webResourceResponse;
    }

    @Override
    public boolean shouldKeywordExtension(WebView view, String wordset) {
        return mClient.shouldKeywordExtension(mWebViewGeneric, wordset);
    }

    @Override
    public boolean shouldOpenFlash(WebView view, String url) {
        return mClient.shouldOpenFlash(mWebViewGeneric, url);
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return mClient.shouldOverrideKeyEvent(mWebViewGeneric, event);
    }

    @Override
    public boolean shouldOverrideSpecialUrlLoading(WebView view, String url) {
        return mClient.shouldOverrideSpecialUrlLoading(mWebViewGeneric, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String lowerPath = url.toLowerCase(Locale.US).split("[?#]", 2)[0];
        // A matching file URL returns true without consulting the client or queuing a security
        // check.
        if (lowerPath.startsWith("file://") && lowerPath.endsWith("/webviewcookieschromium.db")) {
            return true;
        }
        boolean ret = mClient.shouldOverrideUrlLoading(mWebViewGeneric, url);
        // Only navigations the client leaves to the kernel get a security check; overridden ones
        // are left to the client.
        if(ret == false) {
            if(mWebViewGeneric != null && !mWebViewGeneric.isDestroyed()) {
                String referer = mWebViewGeneric.getUrl();
                if(referer == null) {
                    referer = mWebViewGeneric.getReferer();
                }
                UrlSecurityCheckTask.tryCheckUrlSecurityAsync(mWebViewGeneric, url, referer);
            }
        }
        return ret;
    }

    @Override
    public boolean shouldShowSubject(WebView view, String url, String textSelected, String extra) {
        return mClient.shouldShowSubject(mWebViewGeneric, url, textSelected, extra);
    }

    @Override
    public boolean canHandleImage(WebView view, String url, String mime, String type) {
        return mClient.canHandleImage(mWebViewGeneric, url, mime, type);
    }

    /**
     * Constant-free enum used only as a holder for static converters between the kernel and SDK
     * SecurityLevel types.
     */
    enum SecurityLevelProxy {
    ;
        /**
         * Matches by identity; null or any unmatched level falls through to UNCERTAIN, the same
         * result as the explicit UNCERTAIN branch.
         */
        static com.baidu.webkit.sdk.WebViewClient.SecurityLevel toGeneric(WebViewClient.SecurityLevel securityLevel) {
            if(WebViewClient.SecurityLevel.SECURE == securityLevel) {
                return com.baidu.webkit.sdk.WebViewClient.SecurityLevel.SECURE;
            } else if(WebViewClient.SecurityLevel.DANGEROUS == securityLevel) {
                return com.baidu.webkit.sdk.WebViewClient.SecurityLevel.DANGEROUS;
            } else if(WebViewClient.SecurityLevel.UNCERTAIN == securityLevel) {
                return com.baidu.webkit.sdk.WebViewClient.SecurityLevel.UNCERTAIN;
            }
            return com.baidu.webkit.sdk.WebViewClient.SecurityLevel.UNCERTAIN;
        }

        /**
         * Reverse mapping with the same UNCERTAIN fallback for null or unmatched values.
         */
        static WebViewClient.SecurityLevel toZeus(com.baidu.webkit.sdk.WebViewClient.SecurityLevel securityLevel) {
            if(com.baidu.webkit.sdk.WebViewClient.SecurityLevel.SECURE == securityLevel) {
                return WebViewClient.SecurityLevel.SECURE;
            } else if(com.baidu.webkit.sdk.WebViewClient.SecurityLevel.DANGEROUS == securityLevel) {
                return WebViewClient.SecurityLevel.DANGEROUS;
            } else if(com.baidu.webkit.sdk.WebViewClient.SecurityLevel.UNCERTAIN == securityLevel) {
                return WebViewClient.SecurityLevel.UNCERTAIN;
            }
            return WebViewClient.SecurityLevel.UNCERTAIN;
        }
    }

    /**
     * Same pattern for site types: only BANK, PAYMENT and EBUSINESS map by name, and everything
     * else, including null and UNCERTAIN itself, becomes UNCERTAIN.
     */
    enum WebSiteTypeProxy {
    ;
        static  com.baidu.webkit.sdk.WebViewClient.WebSiteType toGeneric(WebViewClient.WebSiteType webSiteType) {
            if(WebViewClient.WebSiteType.BANK == webSiteType) {
                return com.baidu.webkit.sdk.WebViewClient.WebSiteType.BANK;
            } else if(WebViewClient.WebSiteType.PAYMENT == webSiteType) {
                return com.baidu.webkit.sdk.WebViewClient.WebSiteType.PAYMENT;
            } else if(WebViewClient.WebSiteType.EBUSINESS == webSiteType) {
                return com.baidu.webkit.sdk.WebViewClient.WebSiteType.EBUSINESS;
            }
            return com.baidu.webkit.sdk.WebViewClient.WebSiteType.UNCERTAIN;
        }

        /**
         * Reverse mapping from SDK to kernel site types, with the same UNCERTAIN fallback.
         */
        static WebViewClient.WebSiteType toZeus(com.baidu.webkit.sdk.WebViewClient.WebSiteType webSiteType) {
            if(com.baidu.webkit.sdk.WebViewClient.WebSiteType.BANK == webSiteType) {
                return WebViewClient.WebSiteType.BANK;
            } else if(com.baidu.webkit.sdk.WebViewClient.WebSiteType.PAYMENT == webSiteType) {
                return WebViewClient.WebSiteType.PAYMENT;
            } else if(com.baidu.webkit.sdk.WebViewClient.WebSiteType.EBUSINESS == webSiteType) {
                return WebViewClient.WebSiteType.EBUSINESS;
            }
            return WebViewClient.WebSiteType.UNCERTAIN;
        }
    }
}

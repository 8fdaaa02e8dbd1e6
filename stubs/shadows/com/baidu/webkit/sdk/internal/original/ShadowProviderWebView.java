// Stand-in for the device's WebView (android.webkit.WebView; a renderer is not rebuilt, nothing is
// drawn). loadUrl and reload fetch the page through the server_url setting (RequestManager.rewriteUrl)
// and then, on the main thread, report onPageStarted, run its inline scripts (PageScope, on Rhino),
// report onPageFinished and progress 100; evaluateJavascript and javascript: URLs run in the page's
// scope. Robolectric's ShadowWebView sets the fake provider into the first field named mProvider of
// the runtime class, which for WebViewOrig is its own mProvider; this shadow sets
// android.webkit.WebView's field itself.
package com.baidu.webkit.sdk.internal.original;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebViewProvider;

import com.baidu.tv.base.RequestManager;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@Implements(WebView.class)
public class ShadowProviderWebView extends ShadowWebView {
    @RealObject
    private WebView mRealWebView;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private String mPageUrl;
    private Map<String, String> mPageHeaders;
    private PageScope mPage;

    @Override
    @Implementation
    public void ensureProviderCreated() {
        try {
            Field field = WebView.class.getDeclaredField("mProvider");
            field.setAccessible(true);
            if (field.get(mRealWebView) == null) {
                field.set(mRealWebView, ReflectionHelpers.createDeepProxy(WebViewProvider.class));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    @Implementation
    protected void loadUrl(String url, Map<String, String> headers) {
        super.loadUrl(url, headers);
        if (url.startsWith("javascript:")) {
            run(url.substring("javascript:".length()), null);
        } else {
            load(url, headers);
        }
    }

    @Override
    @Implementation
    protected void reload() {
        super.reload();
        if (mPageUrl != null) {
            load(mPageUrl, mPageHeaders);
        }
    }

    @Override
    @Implementation
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        run(script, callback);
    }

    private void run(final String script, final ValueCallback<String> callback) {
        mMain.post(() -> {
            if (mPage == null) {
                mPage = new PageScope("about:blank", "", interfaces());
            }
            String value = mPage.eval(script);
            if (callback != null) {
                callback.onReceiveValue(value);
            }
        });
    }

    private void load(final String url, final Map<String, String> headers) {
        mPageUrl = url;
        mPageHeaders = headers;
        final String ua = getSettings().getUserAgentString();
        RequestManager.init(mRealWebView.getContext());
        new Thread(() -> {
            String html = null;
            try {
                URLConnection c = new URL(RequestManager.rewriteUrl(url)).openConnection();
                c.setRequestProperty("User-Agent", ua);
                if (headers != null) {
                    for (Map.Entry<String, String> h : headers.entrySet()) {
                        c.setRequestProperty(h.getKey(), h.getValue());
                    }
                }
                try (InputStream in = c.getInputStream()) {
                    html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            } catch (IOException e) {
                Log.w("WebView", url + ": " + e);
            }
            final String page = html;
            mMain.post(() -> show(url, page));
        }, "WebView").start();
    }

    private void show(String url, String html) {
        WebViewClient client = getWebViewClient() != null ? getWebViewClient() : new WebViewClient();
        client.onPageStarted(mRealWebView, url, null);
        if (html == null) {
            client.onReceivedError(mRealWebView, WebViewClient.ERROR_CONNECT, "net::ERR_CONNECTION_FAILED", url);
        }
        mPage = new PageScope(url, html == null ? "" : html, interfaces());
        client.onPageFinished(mRealWebView, url);
        if (getWebChromeClient() != null) {
            getWebChromeClient().onProgressChanged(mRealWebView, 100);
        }
    }

    private Map<String, Object> interfaces() {
        return ReflectionHelpers.getField(this, "javascriptInterfaces");
    }
}

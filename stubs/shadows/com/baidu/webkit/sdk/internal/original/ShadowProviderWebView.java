// Stand-in for the device's WebView (android.webkit.WebView; a renderer is not rebuilt: the page's
// text is drawn as plain lines on white). loadUrl and reload fetch the page through the server_url
// setting (RequestManager.rewriteUrl) and then, on the main thread, report onPageStarted, run its
// inline scripts (PageScope, on Rhino), report onPageFinished and progress 100; evaluateJavascript
// and javascript: URLs run in the page's scope. As the engine does, the view is focusable and takes
// its frame; the arrows move a framed focus among the page's clickable elements and CENTER/ENTER
// runs the focused one's onclick. Robolectric's ShadowWebView sets the fake provider into the first
// field named mProvider of the runtime class, which for WebViewOrig is its own mProvider; this
// shadow sets android.webkit.WebView's field itself.
package com.baidu.webkit.sdk.internal.original;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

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
            // as the engine sets its view up
            mRealWebView.setFocusable(true);
            mRealWebView.setFocusableInTouchMode(true);
            mRealWebView.setWillNotDraw(false);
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

    @Implementation
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return reflector(Engine.class, mRealWebView).requestFocus(direction, previouslyFocusedRect);
    }

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return reflector(Engine.class, mRealWebView).setFrame(left, top, right, bottom);
    }

    @Implementation
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mPage == null || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return focus(-1);
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return focus(1);
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                return mPage.click();
            default:
                return false;
        }
    }

    @Implementation
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(28);
        List<String> lines = lines();
        for (int i = 0; i < lines.size(); i++) {
            int top = 24 + 48 * i;
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(lines.get(i), 32, top + 34, paint);
            if (i == focusedLine()) {
                paint.setColor(Color.BLUE);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(3);
                canvas.drawRect(24, top, 40 + paint.measureText(lines.get(i)), top + 44, paint);
            }
        }
    }

    /** The page's text as drawn, a line per block and per clickable element. */
    public List<String> lines() {
        return mPage == null ? Collections.<String>emptyList() : mPage.lines();
    }

    /** The line of the page's focused element; -1 when none has the focus. */
    public int focusedLine() {
        return mPage == null ? -1 : mPage.focusedLine();
    }

    private boolean focus(int step) {
        boolean moved = mPage.move(step);
        mRealWebView.invalidate();
        return moved;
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
        mRealWebView.invalidate();
        client.onPageFinished(mRealWebView, url);
        if (getWebChromeClient() != null) {
            getWebChromeClient().onProgressChanged(mRealWebView, 100);
        }
    }

    private Map<String, Object> interfaces() {
        return ReflectionHelpers.getField(this, "javascriptInterfaces");
    }

    /** The view's own methods, which the engine calls for its focus and frame. */
    @ForType(View.class)
    interface Engine {
        @Direct
        boolean requestFocus(int direction, Rect previouslyFocusedRect);

        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }
}

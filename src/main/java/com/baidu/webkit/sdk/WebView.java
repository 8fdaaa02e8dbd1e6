/*
 * FrameLayout subclass that hosts one engine view and forwards its API to the IWebViewBridge that
 * the chosen proxy factory creates in the constructor. Load, client and listener calls use the
 * bridge's ordinary methods. The overridden View callbacks and onPause/onResume call the bridge's
 * *Super methods, so FrameLayout's own versions of those callbacks are never called from here.
 * Only two things are kept locally: the settings object, fetched once, and the Referer header of
 * the last headed loadUrl. destroy marks the view, then detaches and destroys the engine view.
 */
package com.baidu.webkit.sdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.webkit.sdk.internal.IWebViewBridge;

import java.util.Map;

/**
 * The SDK's web view. It gets its engine view from the chosen backend
 * (WebKitFactory.getProxyFactory()), shows it as its only child and forwards to it. The engine
 * view hands its drawing, touch and scroll callbacks back here; these end in the engine's own
 * implementation (the bridge's *Super methods).
 */
public class WebView extends FrameLayout {

    public interface FindListener {
        void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting);
    }

    public interface PictureListener {
        void onNewPicture(WebView view, Picture picture);
    }

    public interface OnDragListener {
        boolean onDrag(View v, DragEvent event);
    }

    public interface OnGenericMotionListener {
        boolean onGenericMotion(View v, MotionEvent event);
    }

    public interface OnHoverListener {
        boolean onHover(View v, MotionEvent event);
    }

    public interface OnSystemUiVisibilityChangeListener {
        void onSystemUiVisibilityChange(int visibility);
    }

    public enum SaveAsType { SAVE_AS_WEB_ARCHIVE, SAVE_AS_HTML_FOLDER, SAVE_AS_HTML_ONLY }

    public enum WebViewState { NORMAL_WEBVIEW_STATE, SINGLE_WEBVIEW_STATE, MULTIPLE_WEBVIEW_STATE }

    public enum WebViewType { NORMAL, BIGPLUGIN }

    /** What is under a point of the page; codes 0-11 as the platform's HitTestResult. */
    public abstract static class HitTestResult {
        public static final int UNKNOWN_TYPE = 0;
        public static final int ANCHOR_TYPE = 1;
        public static final int PHONE_TYPE = 2;
        public static final int GEO_TYPE = 3;
        public static final int EMAIL_TYPE = 4;
        public static final int IMAGE_TYPE = 5;
        public static final int IMAGE_ANCHOR_TYPE = 6;
        public static final int SRC_ANCHOR_TYPE = 7;
        public static final int SRC_IMAGE_ANCHOR_TYPE = 8;
        public static final int EDIT_TEXT_TYPE = 9;

        public abstract int getType();

        public abstract void setType(int type);

        public abstract String getExtra();

        public abstract void setExtra(String extra);

        public abstract String getExtra2();

        public abstract void setExtra2(String extra2);
    }

    /** Carries the new WebView of a window a page opened. */
    public abstract static class WebViewTransport {
        public abstract WebView getWebView();

        public abstract void setWebView(WebView webview);
    }

    private IWebViewBridge mWebViewBridge;
    /**
     * Cache for getSettings; null until its first call.
     */
    private WebSettings mSettings;
    /**
     * Referer captured by loadUrl(url, headers); null until one is given.
     */
    private String mReferer;
    /**
     * Set only by destroy and never reset.
     */
    private boolean mIsDestroyed = false;

    public WebView(Context context) {
        super(context);
        // createWebViewProxy is handed this before mWebViewBridge is set. The bridge must
        // therefore not call back into methods that use the bridge until init has stored it.
        init(WebKitFactory.getProxyFactory().createWebViewProxy(context, this));
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(WebKitFactory.getProxyFactory().createWebViewProxy(context, attrs, this));
    }

    /**
     * Stores the bridge first, then adds its view as the only child, MATCH_PARENT both ways so it
     * fills this layout.
     */
    private void init(IWebViewBridge bridge) {
        mWebViewBridge = bridge;
        addView(bridge.getWebView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public IWebViewBridge getWebViewWrapper() {
        return mWebViewBridge;
    }

    /**
     * Lazy: the first call asks the bridge and caches the result. Later calls return the same
     * object without asking again, even after destroy.
     */
    public WebSettings getSettings() {
        if (mSettings == null) {
            mSettings = mWebViewBridge.getSettingsSuper();
        }
        return mSettings;
    }

    /**
     * Leaves mReferer untouched, so getReferer keeps the header of an earlier headed load.
     */
    public void loadUrl(String url) {
        mWebViewBridge.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        // Only an exact "Referer" key is recorded: {"Referer": r} stores r, while a "referer" key
        // does not. Null headers, or a map without the key, keep the previous value. The headers
        // go to the bridge unchanged either way.
        if (additionalHttpHeaders != null && additionalHttpHeaders.containsKey("Referer")) {
            // A key mapped to null stores null.
            mReferer = additionalHttpHeaders.get("Referer");
        }
        mWebViewBridge.loadUrl(url, additionalHttpHeaders);
    }

    public String getUrl() {
        return mWebViewBridge.getUrl();
    }

    /** The Referer header last given to loadUrl, or null. */
    public String getReferer() {
        return mReferer;
    }

    public void setWebViewClient(WebViewClient client) {
        mWebViewBridge.setWebViewClient(client);
    }

    public void setWebChromeClient(WebChromeClient client) {
        mWebViewBridge.setWebChromeClient(client);
    }

    public void setDownloadListener(DownloadListener listener) {
        mWebViewBridge.setDownloadListener(listener);
    }

    /** Pages' videos are played by the players this factory makes. */
    public void setVideoPlayerFactory(VideoPlayerFactory factory) {
        mWebViewBridge.setVideoPlayerFactory(factory);
    }

    /** Touches reach the engine view, so its listener is set there. */
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        // FrameLayout's own touch listener stays unset.
        mWebViewBridge.getWebView().setOnTouchListener(l);
    }

    public void destroy() {
        // The flag is set before teardown, so isDestroyed is already true during it. The engine
        // view leaves the hierarchy before the bridge destroys it. Other methods still forward to
        // the bridge afterwards, so callers check isDestroyed.
        mIsDestroyed = true;
        removeView(mWebViewBridge.getWebView());
        mWebViewBridge.destroy();
    }

    public boolean isDestroyed() {
        return mIsDestroyed;
    }

    // ---- callbacks the engine view forwards; they end in the engine's own implementation ----

    public void onPause() {
        // Plain public methods, not View overrides, so the framework never calls them on this
        // view; they must be called explicitly.
        mWebViewBridge.onPauseSuper();
    }

    public void onResume() {
        mWebViewBridge.onResumeSuper();
    }

    @Override
    public void draw(Canvas canvas) {
        // super.draw is never called, so this layout draws only what drawSuper draws. The same
        // holds for onDraw, drawChild and the scroll-bar callbacks below.
        mWebViewBridge.drawSuper(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        mWebViewBridge.onDrawSuper(canvas);
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        return mWebViewBridge.drawChildSuper(canvas, child, drawingTime);
    }

    @Override
    public boolean awakenScrollBars(int startDelay, boolean invalidate) {
        return mWebViewBridge.awakenScrollBarsSuper(startDelay, invalidate);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        mWebViewBridge.onScrollChangedSuper(l, t, oldl, oldt);
    }

    @Override
    public void onDrawVerticalScrollBar(Canvas canvas, Drawable scrollBar, int l, int t, int r, int b) {
        mWebViewBridge.onDrawVerticalScrollBarSuper(canvas, scrollBar, l, t, r, b);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The bridge's answer decides whether this layout consumes the event.
        return mWebViewBridge.onTouchEventSuper(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true takes the gesture away from the child engine view, so the bridge's answer
        // decides whether that view receives the touches directly.
        return mWebViewBridge.onInterceptTouchEventSuper(event);
    }
}

/*
 * Adapts the platform WebView to the SDK's WebView interfaces. View callbacks such as draw, touch,
 * scroll, pause and resume are overridden to forward to the generic SDK view. Each matching *Super
 * method calls the platform implementation directly. SDK clients and listeners are wrapped in
 * small adapter classes before being handed to the platform. Hidden platform members (the
 * provider, WebViewCore, the scroll cache, the embedded title bar) are reached by reflection, with
 * branches on the platform version. Many engine-specific features are stubs that do nothing or
 * return false, 0, -1 or null.
 */
package com.baidu.webkit.sdk.internal.original;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ZoomButtonsController;

import com.baidu.webkit.sdk.DownloadListener;
import com.baidu.webkit.sdk.SslCertificate;
import com.baidu.webkit.sdk.ValueCallback;
import com.baidu.webkit.sdk.VideoPlayerFactory;
import com.baidu.webkit.sdk.WebBackForwardList;
import com.baidu.webkit.sdk.WebBackForwardListClient;
import com.baidu.webkit.sdk.WebChromeClient;
import com.baidu.webkit.sdk.WebSettings;
import com.baidu.webkit.sdk.WebViewClient;
import com.baidu.webkit.sdk.internal.IWebViewBridge;
import com.baidu.webkit.sdk.internal.IWebViewCallback;
import com.baidu.webkit.sdk.internal.IntegerMappingDatas;
import com.baidu.webkit.sdk.internal.ReflectUtils;
import com.baidu.webkit.sdk.internal.VersionUtils;

import java.util.Map;

public class WebViewOrig extends WebView implements IWebViewBridge, IWebViewCallback {

    /**
     * Reflection target for hidden members declared on the platform WebView itself, such as
     * mProvider, setEmbeddedTitleBar, getVisibleTitleHeight and getZoomButtonsController.
     */
    private static final Class<?> sClass = android.webkit.WebView.class;

    /**
     * SDK view that receives the forwarded callbacks; PictureListenerOrigImpl hands it to SDK
     * listeners in place of this platform view.
     */
    private com.baidu.webkit.sdk.WebView mGenericWebView;
    private Context mContext;
    /**
     * Current embedded title bar or null; drawChild pins it horizontally and getTitleHeight
     * reports its height.
     */
    private View mTitleBar = null;

    /**
     * Filled lazily by reflection; a null result is not cached, so a failed read is retried on the
     * next call.
     */
    private Object mProvider = null;
    private Object mWebViewCore = null;
    /**
     * A single settings wrapper, created on first use and afterwards rebound to whatever platform
     * settings object getSettings returns.
     */
    private WebSettingsOrig mWebSettings = null;

    // --------------------------------------------------------------------------
    // constructor
    // --------------------------------------------------------------------------

    public WebViewOrig(Context context, AttributeSet attrs, com.baidu.webkit.sdk.WebView webViewGeneric) {
        super(context, attrs);
        mContext = context;
        mGenericWebView = webViewGeneric;
    }

    public WebViewOrig(Context context, AttributeSet attrs, int defStyle, com.baidu.webkit.sdk.WebView webViewGeneric) {
        super(context, attrs, defStyle);
        mContext = context;
        mGenericWebView = webViewGeneric;
    }

    public WebViewOrig(Context context, AttributeSet attrs, int defStyle,
                       boolean privateBrowsing, com.baidu.webkit.sdk.WebView webViewGeneric) {
        super(context, attrs, defStyle, privateBrowsing);
        mContext = context;
        mGenericWebView = webViewGeneric;
    }

    public WebViewOrig(Context context, AttributeSet attrs, int defStyle,
                       Map<String, Object> services, boolean privateBrowsing,
                       com.baidu.webkit.sdk.WebView webViewGeneric) {
        super(context, attrs, defStyle, privateBrowsing);

        // Each map entry is registered as a JavaScript interface named by its key; a null map
        // registers nothing.
        if (services != null) {
            for (String key : services.keySet()) {
                Object object = services.get(key);
                super.addJavascriptInterface(object, key);
            }
        }

        mContext = context;
        mGenericWebView = webViewGeneric;
    }

    public WebViewOrig(Context context, com.baidu.webkit.sdk.WebView webViewGeneric) {
        super(context);

        mContext = context;
        mGenericWebView = webViewGeneric;
    }

    // --------------------------------------------------------------------------
    // implemented
    // --------------------------------------------------------------------------

    com.baidu.webkit.sdk.WebView getGenericWebView() {
        return mGenericWebView;
    }


    // --------------------------------------------------------------------------
    // utils
    // --------------------------------------------------------------------------

    private Object getProvider() {
        // Reads the platform WebView's private mProvider field; getWebKitObj and getWebKitClass
        // use it on versions above 15.
        if (mProvider == null) {
            mProvider = ReflectUtils.getDeclaredFieldObject(sClass, this, "mProvider", null);
        }
        return mProvider;
    }

    private Object getWebViewCore() {
        if (mWebViewCore == null) {
            // At version 15 and below the core hangs directly off the platform WebView; later
            // versions keep it on the provider object, so the field is read from the provider's
            // class.
            if (VersionUtils.getCurrentVersion() <= 15) {
                mWebViewCore = ReflectUtils.getDeclaredFieldObject(sClass, this, "mWebViewCore", null);
            } else {
                mWebViewCore = ReflectUtils.getDeclaredFieldObject(getProvider().getClass(), getProvider(), "mWebViewCore", null);
            }
        }
        return mWebViewCore;
    }

    // --------------------------------------------------------------------------
    // methods define in super class
    // --------------------------------------------------------------------------

    public static String findAddress(String addr) {
        return android.webkit.WebView.findAddress(addr);
    }

    @Deprecated
    public static void enablePlatformNotifications() {
        android.webkit.WebView.enablePlatformNotifications();
    }

    @Deprecated
    public static void disablePlatformNotifications() {
        android.webkit.WebView.disablePlatformNotifications();
    }

    /**
     * Overridden callbacks like this one go to the generic view, while the *Super twin calls the
     * platform code directly, so work routed through a *Super method does not loop back here.
     */
    public boolean awakenScrollBars(int duration, boolean invalidate) {
        return mGenericWebView.awakenScrollBars(duration, invalidate);
    }

    public boolean awakenScrollBarsSuper(int duration, boolean invalidate) {
        return super.awakenScrollBars(duration, invalidate);
    }

    public void draw(Canvas canvas) {
        mGenericWebView.draw(canvas);
    }

    public void drawSuper(Canvas canvas) {
        super.draw(canvas);
    }
    
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Keeps the title bar at the left edge of the visible area: with scrollX 120 and the bar's
        // left at 100, it is shifted by 20 so its left becomes 120.
        if (child == mTitleBar) {
            mTitleBar.offsetLeftAndRight(super.getScrollX() - child.getLeft());
        }
        return mGenericWebView.drawChild(canvas, child, drawingTime);
    }

    public boolean drawChildSuper(Canvas canvas, View child, long drawingTime) {
        return super.drawChild(canvas, child, drawingTime);
    }


    public WebBackForwardList copyBackForwardListSuper() {
        // The platform list is wrapped for SDK callers; a null list stays null rather than
        // producing an empty wrapper.
        android.webkit.WebBackForwardList list = super.copyBackForwardList();
        return list != null ?
                new WebBackForwardListOrig(list) :
                null;
    }

    public void destroy() {
        super.destroy();
    }

    public int computeHorizontalScrollExtent() {
        return super.computeHorizontalScrollExtent();
    }

    public int computeHorizontalScrollOffset() {
        return super.computeHorizontalScrollOffset();
    }

    public int computeHorizontalScrollRange() {
        return super.computeHorizontalScrollRange();
    }

    public int computeMaxScrollXSuper() {
        // Calls the hidden computeMaxScrollX on the class and object picked by getWebKitClass and
        // getWebKitObj, with -1 passed as the fallback result.
        return ReflectUtils.invokeDeclaredWithResult(getWebKitClass(), getWebKitObj(),
                "computeMaxScrollX", null, null, -1);
    }

    public int computeMaxScrollYSuper() {
        // Same lookup as computeMaxScrollXSuper, for the vertical maximum, also with -1 as the
        // fallback.
        return ReflectUtils.invokeDeclaredWithResult(getWebKitClass(), getWebKitObj(),
                "computeMaxScrollY", null, null, -1);
    }

    public int computeVerticalScrollExtent() {
        return super.computeVerticalScrollExtent();
    }

    public int computeVerticalScrollOffset() {
        return super.computeVerticalScrollOffset();
    }

    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    public boolean onInterceptTouchEvent (MotionEvent event) {
        return mGenericWebView.onInterceptTouchEvent(event);
    }

    public boolean onInterceptTouchEventSuper (MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    public void onPause() {
        mGenericWebView.onPause();
    }

    public void onPauseSuper() {
        super.onPause();
    }


    public void onResume() {
        mGenericWebView.onResume();
    }

    public void onResumeSuper() {
        super.onResume();
    }

    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        mGenericWebView.onScrollChanged(l, t, oldl, oldt);
    }

    public void onScrollChangedSuper(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    protected void onDrawVerticalScrollBar(Canvas canvas,
                                           Drawable scrollBar,
                                           int l, int t, int r, int b) {
        mGenericWebView.onDrawVerticalScrollBar(canvas, scrollBar, l, t, r, b);
    }

    public void onDrawVerticalScrollBarSuper(Canvas canvas,
                                           Drawable scrollBar,
                                           int l, int t, int r, int b) {
        super.onDrawVerticalScrollBar(canvas, scrollBar, l, t, r, b);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return mGenericWebView.onTouchEvent(event);
    }

    public boolean onTouchEventSuper(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @SuppressLint("WrongCall")
    public void onDraw(Canvas canvas) {
        mGenericWebView.onDraw(canvas);
    }

    @SuppressLint("WrongCall")
    public void onDrawSuper(Canvas canvas) {
        super.onDraw(canvas);
    }


    public WebBackForwardList restoreStateSuper(Bundle inState) {
        // Only a non-null platform list is wrapped; null is passed through unchanged.
        android.webkit.WebBackForwardList list = super.restoreState(inState);
        return list != null ?
                new WebBackForwardListOrig(list) :
                null;
    }

    public WebBackForwardList saveStateSuper(Bundle outState) {
        // As in restoreStateSuper, a null platform list yields null.
        android.webkit.WebBackForwardList list = super.saveState(outState);
        return list != null ?
                new WebBackForwardListOrig(list) :
                null;
    }

    /**
     * Saves the current view as a web archive.
     *
     * @param filename the filename where the archive should be placed
     * @param autoname if false, takes filename to be a file. If true, filename
     * is assumed to be a directory in which a filename will be
     * chosen according to the url of the current page.
     * @param mValueCallbackSdk called after the web archive has been saved. The
     * parameter for onReceiveValue will either be the filename
     * under which the file was saved, or null if saving the
     * file failed.
     */
    public void saveWebArchive(String filename, boolean autoname, ValueCallback<String> mValueCallbackSdk) {
        // A null SDK callback stays null, so the platform call receives no callback at all.
        com.baidu.webkit.sdk.internal.original.ValueCallbackOrigImpl mValueCallbackOrig = null;
        if (mValueCallbackSdk != null) {
            mValueCallbackOrig = new com.baidu.webkit.sdk.internal.original.ValueCallbackOrigImpl(mValueCallbackSdk);
        }
        super.saveWebArchive(filename, autoname, mValueCallbackOrig);
    }

    public boolean savePageAsLocalFiles(String dbPath, String savedPath,
            com.baidu.webkit.sdk.WebView.SaveAsType saveAsType) {
        // Stub: nothing is saved and false is returned.
        return false;
    }

    public void destroyCanvasCacheBmp() {
        // do nothing
    }

    public Bitmap getCanvasCacheBmp() {
        return null;
    }

    public void exitFullScreenMode() {
        // do nothing
    }

    public boolean notifyNativeExitFullScreenIfNeeded(int type) {
        return false;
    }

    public void changeWapPreloadUrlStyle(int model, String url) {
        // do nothing
    }

    public boolean setBorderNightColor(int color) {
        return false;
    }

    // dummy
    public int borderNightColor() { return 0; }

    public void dumpDomTree(boolean customFilename) {
        // do nothing
    }

    public void dumpDisplayTree() {
        // do nothing
    }

    public void dumpRenderTree(boolean customFilename) {
        // do nothing
    }

    public WebSettings getSettingsSuper() {
        // If the platform returns null settings, the previously built wrapper is returned
        // unchanged, which is null on the first call.
        android.webkit.WebSettings settings = super.getSettings();
        if (settings != null) {
            if (mWebSettings == null) {
                mWebSettings = new WebSettingsOrig(settings);
            } else {
                mWebSettings.setWebKitObj(settings);
            }
        }
        return mWebSettings;
    }

    /**
     * Stub: the scale is always reported as 0.
     */
    public float getCurrentScale() {
        return 0f;
    }

    public Bitmap capturePicture(int width, int height) {
        return null;
    }

    public Bitmap capturePictureZeus() {
        return null;
    }

    public void setTextFieldText(CharSequence content) {
        // do nothing
    }

    public CharSequence getTextFieldText() {
        return null;
    }

    public void setCertificate(SslCertificate certificate) {
        // Unwraps the SDK certificate to the platform certificate it holds; null clears the
        // certificate.
        super.setCertificate(certificate != null ? (android.net.http.SslCertificate) certificate.getWebKitObj() : null);
    }

    public boolean setNightModeColorStyle(int mode) {
        return false;
    }


    public int nightModeColorStyle() {
        return 0;
    }

    public boolean setPreviewZoomScale(float scale) { return false; }

    public boolean startPreviewZoomScale() { return false; }

    public boolean isWapAllowScale() { return false; }

    public void setBeginScale() {
        // do nothing
    }

    public void setEndScale() {
        // do nothing
    }

    public void setEnableSelectText(boolean enable) {
        // do nothing
    }

    public boolean getEnableSelectText() {
        return false;
    }

    public void setFindIsUpSuper(boolean up) {
        // Invokes the hidden setFindIsUp on the object chosen by getWebKitObj.
        ReflectUtils.invokeDeclared(getWebKitClass(), getWebKitObj(), "setFindIsUp",
                new Class[]{boolean.class}, new Object[]{up});
    }

    public void onSetEmbeddedTitleBar(final View title) {
        // do nothing
    }

    public void setEmbeddedTitleBarSuper(View v) {
        // Setting the same view again is a no-op, so the view is not removed and re-added.
        if (mTitleBar == v) {
            return;
        }

        // Before version 16 the platform's hidden setEmbeddedTitleBar does the placement, and
        // mTitleBar is kept only for drawChild and getTitleHeight.
        if (VersionUtils.getCurrentVersion() < 16) {
            mTitleBar = v;
            ReflectUtils.invoke(sClass, this, "setEmbeddedTitleBar",
                    new Class[]{View.class}, new Object[]{v});
        } else {
            // From version 16 on, the bar is added as an ordinary child, and a layout pass is
            // requested to position it.
            addTitleForJellyBean(v);
            super.requestLayout();
        }
    }

    private void addTitleForJellyBean(View v) {
        // The old bar is removed first, so at most one title bar child exists at a time.
        if (mTitleBar != null) {
            removeView(mTitleBar);
        }

        if (v != null) {
            // Placed at 0,0 with full width and its own height; a null view only removes the old
            // bar and clears mTitleBar.
            addView(v, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0));
        }
        mTitleBar = v;
    }

    public int getVisibleTitleHeightSuper() {
        // Below version 11 the hidden method is invoked reflectively with 0 as the fallback; later
        // versions call the public method.
        if (VersionUtils.getCurrentVersion() < 11) {
            return ReflectUtils.invokeDeclaredWithResult(sClass, this,
                    "getVisibleTitleHeight", null, null, 0);
        } else {
            return super.getVisibleTitleHeight();
        }
    }

    public SslCertificate getCertificateSuper() {
        android.net.http.SslCertificate cert = super.getCertificate();
        // Wrapped twice, first in the platform adapter and then in the SDK certificate; a null
        // platform certificate yields null.
        return cert != null ? new SslCertificate(new SslCertificateOrig(cert)) : null;
    }

    public void onClickActionNodeSuper(int actionNodeId) {
        // do nothing
    }

 
    public boolean setBackgroundNightColor(int color) {
        return false;
    }

    // dummy
    public int backgroundNightColor() {return 0;};

    public boolean setTextNightColor(int color) {
        return false;
    }

    // dummy
    public int textNightColor(){ return 0;};

    public boolean setVisitedLinkNightColor(int color) {
        return false;
    }

    // dummy
    public int visitedLinkNightColor(){ return 0;};

    public boolean setLinkTextNightColor(int color) {
        return false;
    }

    // dummy
    public int linkTextNightColor(){ return 0;};

    public boolean setDefaultLinkTextNightColor(int color) {
        return false;
    }

    // dummy
    public int defaultLinkTextNightColor(){ return 0;};

    public boolean setBigPluginTextNightColor(int color) {
        return false;
    }

    // dummy
    public int bigPluginTextNightColor(){ return 0;};

    public boolean setImageNightColor(int color) {
        return false;
    }

    // dummy
    public int imageNightColor(){ return 0;};

    public void setVideoPlayerFactory(VideoPlayerFactory factory) {
        // The old bridge is removed first so repeated calls never stack interfaces; a null factory
        // leaves no bridge registered.
        mVideoPlayerFactory = factory;
        // The same name is used by VIDEO_HOOK_JS, so the page script and the Java registration
        // must stay in sync.
        removeJavascriptInterface(VIDEO_BRIDGE);
        if (factory != null) {
            addJavascriptInterface(new VideoBridge(), VIDEO_BRIDGE);
        }
    }

    /** Page-side name of the VideoBridge. */
    static final String VIDEO_BRIDGE = "bdVideoPlayer";
    /** Pauses each page video that starts playing and hands its source to the VideoBridge. */
    static final String VIDEO_HOOK_JS = "(function(){if(window.bdVideoHooked)return;window.bdVideoHooked=1;"
            + "function hand(v){v.pause();" + VIDEO_BRIDGE + ".play(v.currentSrc||v.src);}"
            + "document.addEventListener('play',function(e){if(e.target.tagName=='VIDEO')hand(e.target);},true);"
            + "var vs=document.getElementsByTagName('video');"
            + "for(var i=0;i<vs.length;i++)if(!vs[i].paused)hand(vs[i]);})()";

    /**
     * Set only through setVideoPlayerFactory; hookPageVideos and VideoBridge both check it for
     * null before acting.
     */
    private VideoPlayerFactory mVideoPlayerFactory;

    /** A page finished loading: with a video player factory set, its videos go to that player. */
    void hookPageVideos() {
        // The injected script sets window.bdVideoHooked on first run, so injecting it again into
        // the same page does nothing. It listens in the capture phase, because media play events
        // do not bubble. It also hands over videos that were already playing before injection.
        if (mVideoPlayerFactory != null) {
            // evaluateJavascript exists only from API 19; older versions run the script by loading
            // a javascript: URL.
            if (Build.VERSION.SDK_INT >= 19) {
                evaluateJavascript(VIDEO_HOOK_JS, null);
            } else {
                loadUrl("javascript:" + VIDEO_HOOK_JS);
            }
        }
    }

    /** The page's videos arrive here (on the page's JS thread) and play in the factory's player. */
    final class VideoBridge {
        @JavascriptInterface
        public void play(final String url) {
            // JavaScript interface methods are not called on the main thread, so the player is
            // created on the main looper, where getSettings and the view are accessed.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The factory is checked again because it may have been cleared between the
                    // page call and this posted run; a missing or empty source is ignored.
                    if (mVideoPlayerFactory != null && url != null && url.length() > 0) {
                        // The player receives the view's user agent and the cookies stored for
                        // that URL so it can request the media as the page would.
                        mVideoPlayerFactory.create(mContext).play(url, getSettings().getUserAgentString(),
                                CookieManager.getInstance().getCookie(url), false);
                    }
                }
            });
        }
    }

    public void setCanCachePage(boolean canCache) {
    }

    public void onClickActionNode(int x) {
    }

    public int getActionNodesCount() {
        // Stub: -1 reports that no action nodes are available.
        return -1;
    }

    public int getLastSubjectClickIndex() {
        return -1;
    }

    public String getActionNodeText(int index) {
        return null;
    }

    public void setAsSubjectWebView() {
    }

    public void setSubjectScrollToOnload(int index) {
    }

    public com.baidu.webkit.sdk.WebView.WebViewType getWebViewTypeSuper() {
        // The platform view is always reported as a normal view; setWebViewType does not change
        // this.
        return com.baidu.webkit.sdk.WebView.WebViewType.NORMAL;
    }

    public void setWebViewType(com.baidu.webkit.sdk.WebView.WebViewType type) {
    }

    public void setWebViewState(com.baidu.webkit.sdk.WebView.WebViewState state) {
    }

    public void setWebViewVisible(boolean visible) {
    }

    public AbsoluteLayout getWebView() {
        // This view is itself the platform WebView, which extends AbsoluteLayout.
        return this;
    }

    public int getTitleHeight() {
        // Reports 0 when no title bar is set; the height is the bar's current laid-out height.
        return mTitleBar != null ? mTitleBar.getHeight() : 0;
    }

    public ZoomButtonsController getZoomButtonsControllerSuper() {
        // Hidden platform method called by reflection; null is passed as the fallback.
        return ReflectUtils.invokeWithResult(sClass, this,
                "getZoomButtonsController", null, null, null);
    }

    @SuppressLint("NewApi")
    public int getScrollBarDefaultDelayBeforeFade() {
        if (VersionUtils.getCurrentVersion() >= 16) {
            return super.getScrollBarDefaultDelayBeforeFade();
        } else {
            // before JELLY_BEAN there is no public API for this,
            // so the scroll cache field is read by reflection.
            Object scrollCacheObj = ReflectUtils.getDeclaredFieldObject(
                    View.class, this, "mScrollCache", null);
            // When the scroll cache object is null, 0 is returned instead of a delay.
            if (scrollCacheObj != null) {
                return ReflectUtils.getDeclaredFieldInt(
                        scrollCacheObj.getClass(),
                        scrollCacheObj,
                        "scrollBarDefaultDelayBeforeFade",
                        0);
            }
            return 0;
        }
    }

    @SuppressLint("NewApi")
    public void setScrollBarDefaultDelayBeforeFade(int delay) {
        // before JELLY_BEAN there is no public API for this,
        // so the scroll cache field is written by reflection.
        if (VersionUtils.getCurrentVersion() >= 16) {
            super.setScrollBarDefaultDelayBeforeFade(delay);
        } else {
            Object scrollCacheObj = ReflectUtils.getDeclaredFieldObject(
                    View.class, this, "mScrollCache", null);
            // When the scroll cache is null the write is dropped without any error.
            if (scrollCacheObj != null) {
                ReflectUtils.setDeclaredFieldInt(
                        scrollCacheObj.getClass(),
                        scrollCacheObj,
                        "scrollBarDefaultDelayBeforeFade",
                        delay);
            }
        }
    }

    public int getScrollState() {
        // the state is read from the scroll cache by reflection,
        // 1 is returned when it is not available.
        Object scrollCacheObj = ReflectUtils.getDeclaredFieldObject(
                View.class, this, "mScrollCache", null);
        // Starts at 1 so that a missing cache object gives the same result as a failed field read.
        int state = 1;
        if (scrollCacheObj != null) {
            state = ReflectUtils.getDeclaredFieldInt(
                    scrollCacheObj.getClass(),
                    scrollCacheObj,
                    "state",
                    1);
        }
        return state;
    }

    public void showMagnifier(int x, int y, int width, int height, boolean isHandleVisible) {
    }

    public void moveMagnifier(int x, int y) {
    }

    public void hideMagnifier(int x, int y) {
    }

    public Bitmap getMagnifierBmp() {
        return null;
    }

    @SuppressLint("NewApi")
    public void findAllAsync(String find) {
        // Below version 16 nothing is searched and no find listener is ever called.
        if (VersionUtils.getCurrentVersion() >= 16) {
            super.findAllAsync(find);
        }
    }

    @SuppressLint("NewApi")
    public void setFindListener(com.baidu.webkit.sdk.WebView.FindListener listener)  {
        if (VersionUtils.getCurrentVersion() >= 16) {
            // Below version 16 the listener is ignored; passing null clears any platform listener.
            android.webkit.WebView.FindListener l = null;
            if (listener != null) {
                l = new FindListenerImpl(listener);
            }
            super.setFindListener(l);
        }
    }

    private class FindListenerImpl implements android.webkit.WebView.FindListener {
        private com.baidu.webkit.sdk.WebView.FindListener mListener = null;

        public FindListenerImpl(com.baidu.webkit.sdk.WebView.FindListener listener) {
            mListener = listener;
        }

        public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
            // Passes the match counts through unchanged to the SDK listener.
            mListener.onFindResultReceived(activeMatchOrdinal, numberOfMatches, isDoneCounting);
        }
    }

    public float getActualZoomScale() {
        return 0;
    }

    public float getMaxZoomScale() {
        return 0;
    }
    public float getMinZoomScale() {
        return 0;
    }

    // A page counts as a mobile site when it disables user scaling, has a zero
    // viewport width, or has no viewport width and a typical mobile host name.
    public boolean isMobileSite() {
        // Reads the viewport flags from WebViewCore; if the core cannot be found, the defaults
        // (scalable, width -1) mean the page counts as mobile only by its host name.
        boolean userScalable = reflectGetViewportUserScalable();
        int viewportWidth = reflectGetViewportWidth();
        String url = getUrl();
        if (url != null) {
            String host = Uri.parse(url).getHost();
            if (host != null && viewportWidth == -1
                    && (host.startsWith("m.") || host.startsWith("mobile.")
                    || host.startsWith("wap.") || host.startsWith("3g.")
                    || host.contains(".m.") || host.contains(".mobile.")
                    || host.contains(".wap.") || host.contains(".3g."))) {
                viewportWidth = 0;
            }
        }
        return !userScalable || viewportWidth == 0;
    }

    protected boolean reflectGetViewportUserScalable() {
        // Defaults to true (scalable) when the core or the field is unavailable, so a missing core
        // never marks the page as mobile by itself.
        Object webViewCore = getWebViewCore();
        if (webViewCore != null) {
            return ReflectUtils.getDeclaredFieldBoolean(webViewCore.getClass(), webViewCore,
                    "mViewportUserScalable", true);
        }
        return true;
    }

    protected int reflectGetViewportWidth() {
        Object webViewCore = getWebViewCore();
        // Defaults to -1, meaning no viewport width; isMobileSite relies on this value to apply
        // its host-name rule.
        if (webViewCore != null) {
            return ReflectUtils.getDeclaredFieldInt(webViewCore.getClass(), webViewCore,
                    "mViewportWidth", -1);
        }
        return -1;
    }

    public void setOnSystemUiVisibilityChangeListener(com.baidu.webkit.sdk.WebView.OnSystemUiVisibilityChangeListener lis) {
        // Non-null SDK listeners are wrapped in an adapter; null clears the platform listener.
        if (lis != null) {
            android.webkit.WebView.OnSystemUiVisibilityChangeListener l = null;
            l = new OnSystemUiVisibilityChangeListenerOrigImpl(lis);
            super.setOnSystemUiVisibilityChangeListener(l);
        } else {
            super.setOnSystemUiVisibilityChangeListener(null);
        }
    }

    private class OnSystemUiVisibilityChangeListenerOrigImpl implements android.view.View.OnSystemUiVisibilityChangeListener {
        private com.baidu.webkit.sdk.WebView.OnSystemUiVisibilityChangeListener mListener;

        public OnSystemUiVisibilityChangeListenerOrigImpl(com.baidu.webkit.sdk.WebView.OnSystemUiVisibilityChangeListener listener) {
            mListener = listener;
        }

        public void onSystemUiVisibilityChange(int visibility) {
            mListener.onSystemUiVisibilityChange(visibility);
        }
    }

    public void setOnGenericMotionListener(com.baidu.webkit.sdk.WebView.OnGenericMotionListener lis) {
        // Same wrapping as the other listener setters; the adapter returns the SDK listener's
        // result as the consumed flag.
        if (lis != null) {
            android.view.View.OnGenericMotionListener l = null;
            l = new OnGenericMotionListenerOrigImpl(lis);
            super.setOnGenericMotionListener(l);
        } else {
            super.setOnGenericMotionListener(null);
        }
    }

    private class OnGenericMotionListenerOrigImpl implements android.view.View.OnGenericMotionListener {
        private com.baidu.webkit.sdk.WebView.OnGenericMotionListener mListener;

        public OnGenericMotionListenerOrigImpl(com.baidu.webkit.sdk.WebView.OnGenericMotionListener listener) {
            mListener = listener;
        }

        public boolean onGenericMotion(View v, MotionEvent event) {
            return mListener.onGenericMotion(v, event);
        }
    }

    public void emulateShiftHeldOnLink() {
    }

    public void setOnHoverListener(com.baidu.webkit.sdk.WebView.OnHoverListener lis) {
        // The SDK listener's boolean result decides whether the platform treats the hover as
        // handled.
        if (lis != null) {
            android.view.View.OnHoverListener l = null;
            l = new OnHoverListenerOrigImpl(lis);
            super.setOnHoverListener(l);
        } else {
            super.setOnHoverListener(null);
        }
    }

    private class OnHoverListenerOrigImpl implements android.view.View.OnHoverListener {
        private com.baidu.webkit.sdk.WebView.OnHoverListener mListener;

        public OnHoverListenerOrigImpl(com.baidu.webkit.sdk.WebView.OnHoverListener listener) {
            mListener = listener;
        }

        public boolean onHover(View v, MotionEvent event) {
            return mListener.onHover(v, event);
        }
    }

    public void completeSelection() {
        // Invokes the hidden selectionDone on the provider or the platform WebView class,
        // depending on the version.
        ReflectUtils.invokeDeclared(getWebKitClass(), getWebKitObj(), "selectionDone", null, null);
    }

    public void mediaPlayerStatusChanged(int msg, float playerX, float playerY) {
    }

    public void mediaPlayerTimeChanged(float timeFraction, float playerRate) {
    }

    public void pauseMedia() {
    }

    public void resumeMedia() {
    }

    /**
     * Stub: timers are neither paused nor resumed here.
     */
    public void pause(boolean timer) {
    }

    public void resume(boolean timer) {
    }

    public void setWebChromeClient(WebChromeClient client) {
        if (client != null) {
            android.webkit.WebChromeClient clientOrig = null;
            // The adapter is given this view along with the SDK client; null clears the platform
            // client.
            WebChromeClientOrig chromeClientOrig = new WebChromeClientOrig(this, client);
            clientOrig = chromeClientOrig;
            super.setWebChromeClient(clientOrig);
        } else {
            super.setWebChromeClient(null);
        }
    }

    public void setWebViewClient(WebViewClient client) {
        if (client != null) {
            android.webkit.WebViewClient clientOrig = null;
            // Same pattern as setWebChromeClient, for page-load callbacks.
            WebViewClientOrig webViewClientOrig = new WebViewClientOrig(this, client);
            clientOrig = webViewClientOrig;
            super.setWebViewClient(clientOrig);
        } else {
            super.setWebViewClient(null);
        }
    }

    public void setDownloadListener(DownloadListener listener) {
        if (listener != null) {
            // Download callbacks reach the SDK listener through an adapter; null clears the
            // platform listener.
            super.setDownloadListener(new DownloadListenerOrigImpl(listener));
        } else {
            super.setDownloadListener(null);
        }
    }

    public com.baidu.webkit.sdk.WebView.HitTestResult getHitTestResultSuper() {
        android.webkit.WebView.HitTestResult hitTestResult = super.getHitTestResult();
        // A null platform result, or a VerifyError raised while building the wrapper, both give
        // null, so callers must handle null.
        if (hitTestResult != null) {
            try {
                return new HitTestResultOrig(hitTestResult);
            } catch (VerifyError er) {
                // do nothing when verify error
            }
        }

        return null;
    }

    /**
     * Translates hit-test type codes between the platform's values and the SDK's through a code
     * map shared by all instances.
     */
    private static class HitTestResultOrig extends com.baidu.webkit.sdk.WebView.HitTestResult {
        private android.webkit.WebView.HitTestResult mResult = null;

        /**
         * Shared by all instances and filled once, on the first construction.
         */
        private static IntegerMappingDatas sMappingDatas
                = new IntegerMappingDatas();

        private static boolean sDataLoaded = false;

        public HitTestResultOrig(
                android.webkit.WebView.HitTestResult result) {
            mResult = result;
            // The code map is built only for the first instance; later instances reuse it.
            if (!sDataLoaded) {
                createHitTestResultCodeMaps();
                sDataLoaded = true;
            }
        }

        @Override
        public String getExtra() {
            return mResult.getExtra();
        }

        public String getExtra2() {
            // Hidden getExtra2 called by reflection on the platform result, with null as the
            // fallback.
            return ReflectUtils.invokeWithResult(android.webkit.WebView.HitTestResult.class, mResult,
                    "getExtra2", null, null, null);
        }

        @Override
        public int getType() {
            // Platform type is converted to the SDK code, with 0 as the fallback for an unmapped
            // value.
            return sMappingDatas.convertToGenericData(
                    mResult.getType(), 0);
        }

        @Override
        public void setExtra(String extra) {
            mResult.setExtra(extra);
        }

        public void setExtra2(String extra2) {
            // Hidden setExtra2 called by reflection on the platform result.
            ReflectUtils.invoke(android.webkit.WebView.HitTestResult.class, mResult, "setExtra2",
                    new Class[]{String.class}, new Object[]{extra2});
        }

        @Override
        public void setType(int type) {
            // SDK code is converted back to the platform value; an unmapped code becomes
            // UNKNOWN_TYPE.
            mResult.setType(sMappingDatas.convertToWebkitData(
                    type, android.webkit.WebView.HitTestResult.UNKNOWN_TYPE));
        }

        // generic codes 0-9 equal the webkit codes; webkit codes 10 and 11 map to 0
        private void createHitTestResultCodeMaps() {
            sMappingDatas.addMapping(
                    0,
                    android.webkit.WebView.HitTestResult.UNKNOWN_TYPE);
            sMappingDatas.addMapping(
                    1,
                    android.webkit.WebView.HitTestResult.ANCHOR_TYPE);
            sMappingDatas.addMapping(
                    2,
                    android.webkit.WebView.HitTestResult.PHONE_TYPE);
            sMappingDatas.addMapping(
                    3,
                    android.webkit.WebView.HitTestResult.GEO_TYPE);
            sMappingDatas.addMapping(
                    4,
                    android.webkit.WebView.HitTestResult.EMAIL_TYPE);
            sMappingDatas.addMapping(
                    5,
                    android.webkit.WebView.HitTestResult.IMAGE_TYPE);
            sMappingDatas.addMapping(
                    6,
                    android.webkit.WebView.HitTestResult.IMAGE_ANCHOR_TYPE);
            sMappingDatas.addMapping(
                    7,
                    android.webkit.WebView.HitTestResult.SRC_ANCHOR_TYPE);
            sMappingDatas.addMapping(
                    8,
                    android.webkit.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE);
            sMappingDatas.addMapping(
                    9,
                    android.webkit.WebView.HitTestResult.EDIT_TEXT_TYPE);

            sMappingDatas.addMapping(
                    0,
                    10);
            sMappingDatas.addMapping(
                    0,
                    11);
        }
    }

    public void setPictureListener(com.baidu.webkit.sdk.WebView.PictureListener lis) {
        if (lis != null) {
            // The adapter reports new pictures against the generic view; null clears the platform
            // listener.
            super.setPictureListener(new PictureListenerOrigImpl(this, lis));
        } else {
            super.setPictureListener(null);
        }
    }

    private class PictureListenerOrigImpl implements android.webkit.WebView.PictureListener {

        private com.baidu.webkit.sdk.WebView.PictureListener mClientListener = null;
        private com.baidu.webkit.sdk.WebView mWebViewGeneric = null;

        public PictureListenerOrigImpl(WebViewOrig webView, com.baidu.webkit.sdk.WebView.PictureListener clientListener) {
            // The generic view is captured once here, so later callbacks report it regardless of
            // the platform view argument.
            mWebViewGeneric = webView.getGenericWebView();
            mClientListener = clientListener;
        }

        public void onNewPicture(android.webkit.WebView view, Picture picture) {
            // The platform view argument is ignored; SDK listeners always see the generic view.
            mClientListener.onNewPicture(mWebViewGeneric, picture);
        }
    }

    public void setOnDragListener(com.baidu.webkit.sdk.WebView.OnDragListener lis) {
        if (lis != null) {
            // Drag events go straight to the SDK listener, which decides whether they are
            // consumed.
            super.setOnDragListener(new OnDragListenerOrigImpl(lis));
        } else {
            super.setOnDragListener(null);
        }
    }

    private class OnDragListenerOrigImpl implements View.OnDragListener {
        private com.baidu.webkit.sdk.WebView.OnDragListener mListener;
        public OnDragListenerOrigImpl(com.baidu.webkit.sdk.WebView.OnDragListener listener) {
            mListener = listener;
        }
        public boolean onDrag(View v, DragEvent event) {
            return mListener.onDrag(v, event);
        }
    }

    public void pauseDraw() {
    }

    public void resumeDraw() {
    }

    /**
     * The client is ignored; the call only reports that the method is unsupported.
     */
    public void setWebBackForwardListClient(WebBackForwardListClient client) {
        // the platform's WebBackForwardListClient is hidden and gone from current WebView providers
        VersionUtils.reportMethodNotSupport();
    }

    @Override
    public Object getWebKitObj() {
        // At version 15 and below hidden methods live on the platform WebView itself; later
        // versions put them on the provider object.
        return VersionUtils.getCurrentVersion() <= 15 ? this : getProvider();
    }

    @Override
    public Class getWebKitClass() {
        // At version 15 and below this is the superclass of this view's class, which is the
        // platform WebView class; otherwise it is the provider's class, matching getWebKitObj.
        return VersionUtils.getCurrentVersion() <= 15 ? getWebView().getClass().getSuperclass() : getProvider().getClass();
    }

    /* package */static class WebViewTransportOrig extends com.baidu.webkit.sdk.WebView.WebViewTransport {

        /**
         * Platform transport that receives the unwrapped platform view in setWebView.
         */
        private android.webkit.WebView.WebViewTransport mTransport;

        /* package */
        public WebViewTransportOrig(android.webkit.WebView.WebViewTransport transport) {
            mTransport = transport;
        }

        android.webkit.WebView.WebViewTransport getTransport() {
            return mTransport;
        }

        /**
         * Guarded by the synchronized getter and setter, together with the platform transport
         * update.
         */
        private com.baidu.webkit.sdk.WebView mWebViewGeneric;

        @Override
        public synchronized com.baidu.webkit.sdk.WebView getWebView() {
            return mWebViewGeneric;
        }

        @Override
        public synchronized void setWebView(com.baidu.webkit.sdk.WebView webview) {
            mWebViewGeneric = webview;
            // The argument must be non-null and its wrapper must be a WebViewOrig, or the cast
            // fails; the platform view inside it is what the platform transport receives.
            android.webkit.WebView webViewOrig = (android.webkit.WebView) ((WebViewOrig) webview.getWebViewWrapper())
                    .getWebView();
            mTransport.setWebView(webViewOrig);
        }
    }

}

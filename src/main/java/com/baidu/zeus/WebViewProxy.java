/*
 * Bridges the zeus WebView engine to the generic SDK WebView held in mChild. View callbacks such
 * as draw, onDraw, onTouchEvent, onScrollChanged and onPause are forwarded to mChild, while each
 * matching ...Super method runs the inherited zeus code, so the generic side receives the event
 * and can still reach the engine behaviour. Setters take generic listeners and clients and install
 * zeus-side adapters around them, and getters wrap zeus results such as certificates, settings,
 * hit tests and back-forward lists in generic proxies. The nested enums translate enum values in
 * both directions, and the nested listener classes pass each event on to the generic listener they
 * hold.
 */
package com.baidu.zeus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ZoomButtonsController;

import com.baidu.webkit.sdk.VideoPlayerFactory;
import com.baidu.webkit.sdk.internal.IWebViewBridge;
import com.baidu.webkit.sdk.internal.IWebViewCallback;
import com.baidu.webkit.sdk.internal.IntegerMappingDatas;
import com.baidu.webkit.sdk.internal.ReflectUtils;
import com.baidu.webkit.sdk.internal.daemon.SdkLog;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Every constructor hands its engine arguments to the zeus WebView and then calls init with the
 * generic view, so mChild is set once construction finishes; the forwarding methods dereference it
 * without a null check.
 */
public class WebViewProxy extends WebView implements IWebViewBridge, IWebViewCallback {

    /**
     * Resolved by name against mClass on the first onClickActionNode call and, being static, then
     * reused by every instance of this class.
     */
    private static Method methodOnClickActionNode    = null;
    /**
     * The generic SDK view that receives forwarded view callbacks and is handed to the client,
     * chrome-client and picture-listener adapters.
     */
    private com.baidu.webkit.sdk.WebView mChild;
    /**
     * Runtime class of mChild, read only by the reflective method lookup in onClickActionNode.
     */
    private Class mClass = null;
    /**
     * Holds the zeus WebView's private mProvider field once getProvider has read it.
     */
    private Object  mProvider = null;
    // Whether the implement subclass supports provider
    private boolean mSupportProvider = false;

    //Constructor
    public WebViewProxy(Context context, AttributeSet attrs, int defStyle, Map<String, Object> freeFlags,
            boolean privateBrowsing, com.baidu.webkit.sdk.WebView child) {
        super(context, attrs, defStyle, freeFlags, privateBrowsing);
        init(child);
    }

    public WebViewProxy(Context context, com.baidu.webkit.sdk.WebView child) {
        super(context);
        init(child);
    }

    public WebViewProxy(Context context, AttributeSet attrs, com.baidu.webkit.sdk.WebView child) {
        super(context, attrs);
        init(child);
    }

    public WebViewProxy(Context context, AttributeSet attrs, int defStyle, com.baidu.webkit.sdk.WebView child) {
        super(context, attrs, defStyle);
        init(child);
    }

    public WebViewProxy(Context context, AttributeSet attrs, int defStyle,
            boolean privateBrowsing, com.baidu.webkit.sdk.WebView child) {
        super(context, attrs, defStyle, privateBrowsing);
        init(child);
    }

    /**
     * The child must not be null, because its class is read here. The provider is probed once, and
     * the result stays fixed in mSupportProvider for the object's lifetime, deciding what
     * getWebKitObj and getWebKitClass return.
     */
    private void init(com.baidu.webkit.sdk.WebView child) {
        mChild = child;
        if (mClass == null)
            mClass = mChild.getClass();
        if (getProvider() != null)
            mSupportProvider = true;
    }

    @Override
    public void completeSelection() {
        // The bridge name differs from the engine name: completing a selection maps to the zeus
        // selectionDone.
        super.selectionDone();
    }

    @Override
    public boolean awakenScrollBars(int startDelay, boolean invalidate) {
        // Forwarded to the generic view; awakenScrollBarsSuper below reaches the inherited
        // implementation instead.
        return mChild.awakenScrollBars(startDelay, invalidate);
    }

    @Override
    public boolean awakenScrollBarsSuper(int startDelay, boolean invalidate) {
        return super.awakenScrollBars(startDelay, invalidate);
    }

    @Override
    public Bitmap capturePicture(int width, int height) {
        // Delegates to the zeus-specific capture routine, passing the requested bitmap width and
        // height unchanged.
        return super.capturePictureZeus(width, height);
    }

    @Override
    public int computeHorizontalScrollExtent() {
        // Declared public so bridge callers can read this inherited scroll metric directly; the
        // five overrides that follow do the same for the other extents, offsets and ranges.
        return super.computeHorizontalScrollExtent();
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return super.computeHorizontalScrollOffset();
    }

    @Override
    public int computeHorizontalScrollRange() {
        return super.computeHorizontalScrollRange();
    }

    @Override
    public int computeMaxScrollXSuper() {
        // Exposes the zeus maximum scroll positions under Super names for the generic side.
        return super.computeMaxScrollX();
    }

    @Override
    public int computeMaxScrollYSuper() {
        return super.computeMaxScrollY();
    }

    @Override
    public int computeVerticalScrollExtent() {
        return super.computeVerticalScrollExtent();
    }

    @Override
    public int computeVerticalScrollOffset() {
        return super.computeVerticalScrollOffset();
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    public com.baidu.webkit.sdk.WebBackForwardList copyBackForwardListSuper() {
        // A null list from the engine stays null; otherwise it is wrapped so the caller only sees
        // the generic WebBackForwardList type. restoreStateSuper and saveStateSuper below follow
        // the same rule.
        com.baidu.zeus.WebBackForwardList list = super.copyBackForwardList();
        return list != null ? new WebBackForwardListProxy(list)
                : null;
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawing is routed to the generic view first; drawSuper is the path to the zeus draw.
        mChild.draw(canvas);
    }

    @Override
    public void drawSuper(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public int getScrollState() {
        // Reads View.mScrollCache.state; 1 when the cache is not available
        Object scrollCache = ReflectUtils.getDeclaredFieldObject(
                View.class, this, "mScrollCache", null);
        return scrollCache != null ? ReflectUtils.getDeclaredFieldInt(scrollCache.getClass(),
                scrollCache, "state", 1) : 1;
    }

    @Override
    public int getVisibleTitleHeightSuper() {
        return super.getVisibleTitleHeight();
    }

    @Override
    public ZoomButtonsController getZoomButtonsControllerSuper() {
        return super.getZoomButtonsController();
    }

    @Override
    public void mediaPlayerStatusChanged(int status, float currentTime, float duration) {
        // Media status and time updates reach the engine without any translation of the values.
        super.mediaPlayerStatusChanged(status, currentTime, duration);
    }

    @Override
    public void mediaPlayerTimeChanged(float currentTime, float duration) {
        super.mediaPlayerTimeChanged(currentTime, duration);
    }

    @Override
    public void onClickActionNode(int nodeId) {
        // The null check confines the lookup to the first call; later calls, from this or any
        // other instance, reuse the cached Method.
        if (methodOnClickActionNode == null) {
            methodOnClickActionNode = ReflectUtils.getMethod(mClass, "onClickActionNode", int.class);
        }
        // Invoked reflectively on mChild with the node id as its only argument, so the generic
        // WebView type need not declare this method at compile time.
        ReflectUtils.invoke(methodOnClickActionNode, mChild, nodeId);
    }

    @Override
    public void onClickActionNodeSuper(int nodeId) {
        super.onClickActionNode(nodeId);
    }

    @Override
    @SuppressLint("WrongCall")
    public void onDraw(Canvas canvas) {
        // The lint suppression covers calling onDraw directly; the canvas goes to the generic
        // view, and onDrawSuper runs the zeus onDraw.
        mChild.onDraw(canvas);
    }

    @Override
    @SuppressLint("WrongCall")
    public void onDrawSuper(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onDrawVerticalScrollBar(Canvas canvas, Drawable scrollBar,
            int l, int t, int r, int b) {
        // The scroll bar drawable and its bounds l, t, r, b are handed unchanged to the generic
        // view.
        mChild.onDrawVerticalScrollBar(canvas, scrollBar, l, t, r, b);
    }

    @Override
    public void onDrawVerticalScrollBarSuper(Canvas canvas,
            Drawable scrollBar, int l, int t, int r, int b) {
        super.onDrawVerticalScrollBar(canvas, scrollBar, l, t, r, b);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Scroll changes go to the generic view with the new and old positions;
        // onScrollChangedSuper reaches the zeus handler.
        mChild.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void onScrollChangedSuper(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch and intercept results come from the generic view, so whether an event counts as
        // handled is decided there.
        return mChild.onTouchEvent(event);
    }

    @Override
    public boolean onTouchEventSuper(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return mChild.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEventSuper(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void onPause() {
        // Lifecycle pause and resume go to the generic view; onPauseSuper and onResumeSuper reach
        // the engine.
        mChild.onPause();
    }

    @Override
    public void onPauseSuper() {
        super.onPause();
    }

    @Override
    public void onResume() {
        mChild.onResume();
    }

    @Override
    public void onResumeSuper() {
        super.onResume();
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Child drawing is routed to the generic view as well, with drawChildSuper as the engine
        // path.
        return mChild.drawChild(canvas, child, drawingTime);
    }

    @Override
    public boolean drawChildSuper(Canvas canvas, View child, long drawingTime) {
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    public void setEmbeddedTitleBarSuper(View v) {
        super.setEmbeddedTitleBar(v);
    }

    @Override
    public void setFindIsUpSuper(boolean flag) {
        super.setFindIsUp(flag);
    }

    @Override
    public void destroy() {
        // Unlike the forwarded callbacks, destroy goes straight to the zeus implementation and
        // does not reach mChild.
        super.destroy();
    }

    @Override
    public Object getWebKitObj() {
        // With a provider the engine object is the provider itself; without one it is this view.
        return mSupportProvider ? getProvider() : getWebView();
    }

    @Override
    public Class getWebKitClass() {
        // Without a provider this is the superclass of the runtime class, which for a plain
        // WebViewProxy instance is the zeus WebView.
        return mSupportProvider ? getProvider().getClass() : getWebView().getClass().getSuperclass();
    }

    @Override
    public void pause(boolean paused) {
        // Pause and resume share one engine call and are told apart by its first argument, 0 here
        // and 1 in resume; the boolean is passed through unchanged.
        super.pageVisibilityChange(0, paused);
    }

    @Override
    public void pauseDraw() {
        super.pauseWebkitDraw();
    }

    @Override
    public void pauseMedia() {
        super.PauseMedia(0);
    }

    @Override
    public void resume(boolean active) {
        super.pageVisibilityChange(1, active);
    }

    @Override
    public void resumeDraw() {
        super.resumeWebkitDraw();
    }

    @Override
    public void resumeMedia() {
        super.ResumeMedia(0);
    }

    @Override
    public void setAsSubjectWebView() {
        super.setIsSubjectWebView();
    }

    @Override
    public void setCertificate(com.baidu.webkit.sdk.SslCertificate certificate) {
        if(certificate != null) {
            // The generic certificate's engine object is cast to the zeus SslCertificate, so it
            // must wrap one; a null certificate clears the engine's certificate instead.
            super.setCertificate((SslCertificate)certificate.getWebKitObj());
        } else {
            super.setCertificate(null);
        }
    }

    @Override
    public void setDownloadListener(com.baidu.webkit.sdk.DownloadListener listener) {
        if(listener != null) {
            // Each listener setter follows one rule: a non-null generic listener is wrapped in an
            // adapter, and null is passed on as null so the engine's listener is cleared rather
            // than wrapped.
            super.setDownloadListener(new DownloadListenerImpl(listener));
        } else {
            super.setDownloadListener(null);
        }
    }

    @Override
    public void setFindListener(com.baidu.webkit.sdk.WebView.FindListener listener) {
        super.setFindListener(listener != null ? new FindListenerImpl(listener) : null);
    }

    @Override
    public void setPictureListener(com.baidu.webkit.sdk.WebView.PictureListener listener) {
        if (listener != null) {
            // The adapter captures mChild so the client callback can be given the generic view
            // rather than the zeus one.
            super.setPictureListener(new PictureListenerImpl(mChild, listener));
        } else {
            super.setPictureListener(null);
        }
    }

    @Override
    public void setSubjectScrollToOnload(int subjectScrollToOnload) {
        super.setSubjectNeedScrollOnload(subjectScrollToOnload);
    }

    @Override
    public void setOnSystemUiVisibilityChangeListener(
            com.baidu.webkit.sdk.WebView.OnSystemUiVisibilityChangeListener l) {
        if (l != null) {
            super.setOnSystemUiVisibilityChangeListener(new OnSystemUiVisibilityChangeListenerImpl(l));
        } else {
            super.setOnSystemUiVisibilityChangeListener(null);
        }
    }

    @Override
    public void setOnHoverListener(com.baidu.webkit.sdk.WebView.OnHoverListener l) {
        if (l != null) {
            super.setOnHoverListener(new OnHoverListenerImpl(l));
        } else {
            super.setOnHoverListener(null);
        }
    }

    @Override
    public void setOnGenericMotionListener(com.baidu.webkit.sdk.WebView.OnGenericMotionListener l) {
        if (l != null) {
            super.setOnGenericMotionListener(new OnGenericMotionListenerImpl(l));
        } else {
            super.setOnGenericMotionListener(null);
        }
    }

    @Override
    public void setOnDragListener(com.baidu.webkit.sdk.WebView.OnDragListener l) {
        if (l != null) {
            super.setOnDragListener(new OnDragListenerImpl(l));
        } else {
            super.setOnDragListener(null);
        }
    }

    @Override
    public void setVideoPlayerFactory(VideoPlayerFactory factory) {
        
        // The factory is always wrapped in a VideoPlayerFactoryProxy before it reaches the engine.
        super.setVideoPlayerFactory(new VideoPlayerFactoryProxy(factory));
        
    }

    @Override
    public void setWebChromeClient(com.baidu.webkit.sdk.WebChromeClient client) {
        if (client != null) {
            // Chrome and view clients are adapted together with mChild, the generic view the
            // adapters are built around.
            super.setWebChromeClient(new WebChromeClientProxy(mChild, client));
        } else {
            super.setWebChromeClient(null);
        }
    }

    @Override
    public void setWebViewClient(com.baidu.webkit.sdk.WebViewClient client) {
        if (client != null) {
            super.setWebViewClient(new WebViewClientProxy(mChild, client));
        } else {
            super.setWebViewClient(null);
        }
    }

    @Override
    public boolean isWapAllowScale() {
        // Only renames the engine query; the result is returned as is.
        return super.ifWapAllowScale();
    }

    @Override
    public com.baidu.webkit.sdk.SslCertificate getCertificateSuper() {
        SslCertificate cert = super.getCertificate();
        // A non-null zeus certificate is nested twice, first in SslCertificateProxy and then in a
        // generic SslCertificate; null stays null.
        return cert != null ? new com.baidu.webkit.sdk.SslCertificate(
                new SslCertificateProxy(cert)) : null;
    }

    @Override
    public boolean getEnableSelectText() {
        return super.enableSelectText();
    }

    @Override
    public com.baidu.webkit.sdk.WebView.HitTestResult getHitTestResultSuper() {
        HitTestResult result = super.getHitTestResult();
        // A null hit test result stays null; otherwise the engine result is wrapped so its type
        // code is translated on each read and write.
        return result != null ? new HitTestResultProxy(result) : null;
    }

    public Object getProvider() {
        // Only a non-null value is cached, so while the field reads null every call repeats the
        // reflective read.
        if (mProvider == null) {
            // Read against the zeus WebView class because the field is declared there, not on this
            // subclass.
            mProvider = ReflectUtils.getDeclaredFieldObject(WebView.class, this, "mProvider", null);
        }
        return mProvider;
    }

    @Override
    public AbsoluteLayout getWebView() {
        // The bridge's view is this object itself, which getWebKitObj, getWebKitClass and
        // WebViewTransportProxy.setWebView rely on.
        return this;
    }

    @Override
    public com.baidu.webkit.sdk.WebSettings getSettingsSuper() {
        WebSettings setting = super.getSettings();
        // Engine settings are wrapped for the generic side; a null settings object stays null.
        return setting != null ? new WebSettingsProxy(setting) : null;
    }

    @Override
    public com.baidu.webkit.sdk.WebView.WebViewType getWebViewTypeSuper() {
        // Engine types other than NORMAL and BIGPLUGIN come back as NORMAL through toGeneric.
        return WebViewTypeProxy
                .toGeneric(super.getWebViewType());
    }

    @Override
    public com.baidu.webkit.sdk.WebBackForwardList restoreStateSuper(
            Bundle inState) {
        com.baidu.zeus.WebBackForwardList list = super.restoreState(inState);
        return list != null ? new WebBackForwardListProxy(list)
                : null;
    }

    @Override
    public boolean savePageAsLocalFiles(String destinationDirectory,
            String baseName, com.baidu.webkit.sdk.WebView.SaveAsType type) {
        // The generic save type is mapped to the engine's; an unrecognised or null type is saved
        // as a web archive.
        return super.savePageAsLocalFiles(destinationDirectory, baseName,
                SaveAsTypeProxy.toZeus(type));
    }

    @Override
    public com.baidu.webkit.sdk.WebBackForwardList saveStateSuper(Bundle outState) {
        com.baidu.zeus.WebBackForwardList list = super.saveState(outState);
        return list != null ? new WebBackForwardListProxy(list)
                : null;
    }

    @Override
    public void saveWebArchive(String filename, boolean autoname,
            final com.baidu.webkit.sdk.ValueCallback<String> callback) {
        // A null callback is passed as null; otherwise the archive result reaches the generic
        // callback through ValueCallbackProxyImpl.
        super.saveWebArchive(filename, autoname, 
                callback != null ? new ValueCallbackProxyImpl<String>(
                        callback) : null);
    }

    @Override
    public void setWebBackForwardListClient(
            com.baidu.webkit.sdk.WebBackForwardListClient webbfClient) {
        // A null back-forward list client clears the engine's client; any other is wrapped in
        // WebBackForwardListClientProxy.
        super.setWebBackForwardListClient(webbfClient != null ? new WebBackForwardListClientProxy(
                webbfClient) : null);
    }

    @Override
    public void setWebViewState(com.baidu.webkit.sdk.WebView.WebViewState state) {
        // Unknown or null states reach the engine as NORMAL_WEBVIEW_STATE.
        super.setWebViewState(WebViewStateProxy.toZeus(state));
    }

    @Override
    public void setWebViewType(com.baidu.webkit.sdk.WebView.WebViewType value) {
        // Unknown or null types reach the engine as NORMAL.
        super.setWebViewType(WebViewTypeProxy.toZeus(value));
    }

    @Override
    public void onUserInfoSent(boolean log_switch) {
        // Only records the flag with SdkLog; the engine is not involved.
        SdkLog.setLongLogSendStatus(log_switch);
    }

    /**
     * This adapter and those down to OnDragListenerImpl each hold one generic listener and pass
     * every callback argument on unchanged, except PictureListenerImpl, which swaps in the generic
     * view; the setters above never build one around null.
     */
    static class FindListenerImpl implements WebView.FindListener {
        private com.baidu.webkit.sdk.WebView.FindListener mListener;

        public FindListenerImpl(
                com.baidu.webkit.sdk.WebView.FindListener listener) {
            this.mListener = listener;
        }

        @Override
        public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches,
                boolean isDoneCounting) {
            this.mListener.onFindResultReceived(activeMatchOrdinal,
                    numberOfMatches, isDoneCounting);

        }
    }

    /*package*/ static class PictureListenerImpl implements
            WebView.PictureListener {
        private com.baidu.webkit.sdk.WebView.PictureListener mClientListener
            = null;

        private com.baidu.webkit.sdk.WebView mWebViewGeneric = null;

        public PictureListenerImpl(com.baidu.webkit.sdk.WebView webviewGeneric,
                com.baidu.webkit.sdk.WebView.PictureListener listener) {
            this.mWebViewGeneric = webviewGeneric;
            this.mClientListener = listener;
        }

        @Override
        public void onNewPicture(WebView web_view, Picture picture) {
            // The zeus web_view argument is ignored; the listener gets the generic view captured
            // at construction.
            this.mClientListener.onNewPicture(this.mWebViewGeneric, picture);
        }

    }

    static class OnSystemUiVisibilityChangeListenerImpl implements View.OnSystemUiVisibilityChangeListener {
        private com.baidu.webkit.sdk.WebView.OnSystemUiVisibilityChangeListener
                mListener;

        public OnSystemUiVisibilityChangeListenerImpl(
                com.baidu.webkit.sdk.WebView.OnSystemUiVisibilityChangeListener listener) {
            this.mListener = listener;
        }

        @Override
        public void onSystemUiVisibilityChange(int visibility) {
            this.mListener.onSystemUiVisibilityChange(visibility);
        }
    }

    static class OnHoverListenerImpl implements View.OnHoverListener {
        private com.baidu.webkit.sdk.WebView.OnHoverListener mListener;

        public OnHoverListenerImpl(com.baidu.webkit.sdk.WebView.OnHoverListener listener) {
            this.mListener = listener;
        }

        @Override
        public boolean onHover(View view, MotionEvent event) {
            // The View passed on is the zeus-side view the listener was set on, not converted to
            // the generic type.
            return this.mListener.onHover(view, event);
        }
    }

    static class OnGenericMotionListenerImpl implements View.OnGenericMotionListener {
        private com.baidu.webkit.sdk.WebView.OnGenericMotionListener mListener;

        public OnGenericMotionListenerImpl(
                com.baidu.webkit.sdk.WebView.OnGenericMotionListener l) {
            this.mListener = l;
        }

        @Override
        public boolean onGenericMotion(View view, MotionEvent motionEvent) {
            return this.mListener.onGenericMotion(view, motionEvent);
        }
    }

    static class OnDragListenerImpl implements View.OnDragListener {
        private com.baidu.webkit.sdk.WebView.OnDragListener mListener;

        public OnDragListenerImpl(com.baidu.webkit.sdk.WebView.OnDragListener l) {
            this.mListener = l;
        }

        @Override
        public boolean onDrag(View v, DragEvent event) {
            return this.mListener.onDrag(v, event);
        }
    }

    /*package*/ static class HitTestResultProxy extends
            com.baidu.webkit.sdk.WebView.HitTestResult {
        /**
         * Static, so the identity map is filled by the first proxy ever constructed and later
         * instances skip the fill.
         */
        private static boolean sDataLoaded   = false;
        private WebView.HitTestResult          mResult;
        private static IntegerMappingDatas sMappingDatas  = new IntegerMappingDatas();

        public HitTestResultProxy(WebView.HitTestResult v) {
            this.mResult = v;

            if (sDataLoaded == false) {
                createHitTestResultCodeMaps();
                sDataLoaded = true;
            }
        }

        // Hit test codes 0..11 are the same on the zeus and the generic side
        private void createHitTestResultCodeMaps() {
            sMappingDatas.addMapping(0, 0);
            sMappingDatas.addMapping(1, 1);
            sMappingDatas.addMapping(2, 2);
            sMappingDatas.addMapping(3, 3);
            sMappingDatas.addMapping(4, 4);
            sMappingDatas.addMapping(5, 5);
            sMappingDatas.addMapping(6, 6);
            sMappingDatas.addMapping(7, 7);
            sMappingDatas.addMapping(8, 8);
            sMappingDatas.addMapping(9, 9);
            sMappingDatas.addMapping(10, 10);
            sMappingDatas.addMapping(11, 11);

        }

        @Override
        public String getExtra() {
            return this.mResult.getExtra();
        }

        @Override
        public String getExtra2() {
            return this.mResult.getExtra2();
        }

        @Override
        public int getType() {
            // Engine type codes are translated to generic codes through the shared map; with its
            // identity entries, codes 0 to 11 come back unchanged, for example 5 returns 5.
            return sMappingDatas.convertToGenericData(this.mResult.getType(),
                    0);
        }

        @Override
        public void setExtra(String extra) {
            this.mResult.setExtra(extra);
        }

        @Override
        public void setExtra2(String extra2) {
            this.mResult.setExtra2(extra2);
        }

        @Override
        public void setType(int type) {
            // The reverse direction uses the same map, so a generic 7 is stored on the engine
            // result as 7.
            this.mResult.setType(sMappingDatas.convertToWebkitData(type,
                    0));

        }
    }

    /**
     * An enum with no constants, used only to hold static conversion functions; values are
     * compared by identity, and any value not listed, including null, maps to NORMAL.
     */
    public enum WebViewTypeProxy {
        ;

        static com.baidu.webkit.sdk.WebView.WebViewType toGeneric(
                WebView.WebViewType value) {
            return value == WebView.WebViewType.NORMAL ? com.baidu.webkit.sdk.WebView.WebViewType.NORMAL
                    : value == WebView.WebViewType.BIGPLUGIN ? com.baidu.webkit.sdk.WebView.WebViewType.BIGPLUGIN
                            : com.baidu.webkit.sdk.WebView.WebViewType.NORMAL;
        }

        static WebView.WebViewType toZeus(
                com.baidu.webkit.sdk.WebView.WebViewType value) {
            return value == com.baidu.webkit.sdk.WebView.WebViewType.NORMAL ? WebView.WebViewType.NORMAL
                    : value == com.baidu.webkit.sdk.WebView.WebViewType.BIGPLUGIN ? WebView.WebViewType.BIGPLUGIN
                            : WebView.WebViewType.NORMAL;
        }
    }

    /**
     * Same pattern for save formats: SAVE_AS_WEB_ARCHIVE is the fallback in both directions, so
     * toZeus(null) yields the engine's SAVE_AS_WEB_ARCHIVE.
     */
    public enum SaveAsTypeProxy {
        ;

        static com.baidu.webkit.sdk.WebView.SaveAsType toGeneric(
                WebView.SaveAsType value) {
            return value == WebView.SaveAsType.SAVE_AS_WEB_ARCHIVE ? com.baidu.webkit.sdk.WebView.SaveAsType.SAVE_AS_WEB_ARCHIVE
                    : value == WebView.SaveAsType.SAVE_AS_HTML_FOLDER ? com.baidu.webkit.sdk.WebView.SaveAsType.SAVE_AS_HTML_FOLDER
                            : value == WebView.SaveAsType.SAVE_AS_HTML_ONLY ? com.baidu.webkit.sdk.WebView.SaveAsType.SAVE_AS_HTML_ONLY
                                    : com.baidu.webkit.sdk.WebView.SaveAsType.SAVE_AS_WEB_ARCHIVE;
        }

        static WebView.SaveAsType toZeus(
                com.baidu.webkit.sdk.WebView.SaveAsType value) {
            return value == com.baidu.webkit.sdk.WebView.SaveAsType.SAVE_AS_WEB_ARCHIVE ? WebView.SaveAsType.SAVE_AS_WEB_ARCHIVE
                    : value == com.baidu.webkit.sdk.WebView.SaveAsType.SAVE_AS_HTML_FOLDER ? WebView.SaveAsType.SAVE_AS_HTML_FOLDER
                            : value == com.baidu.webkit.sdk.WebView.SaveAsType.SAVE_AS_HTML_ONLY ? WebView.SaveAsType.SAVE_AS_HTML_ONLY
                                    : WebView.SaveAsType.SAVE_AS_WEB_ARCHIVE;
        }
    }

    /**
     * Same pattern for view states, with NORMAL_WEBVIEW_STATE as the fallback in both directions.
     */
    public enum WebViewStateProxy {
        ;

        static com.baidu.webkit.sdk.WebView.WebViewState toGeneric(
                WebView.WebViewState value) {
            return value == WebView.WebViewState.NORMAL_WEBVIEW_STATE ? com.baidu.webkit.sdk.WebView.WebViewState.NORMAL_WEBVIEW_STATE
                    : value == WebView.WebViewState.SINGLE_WEBVIEW_STATE ? com.baidu.webkit.sdk.WebView.WebViewState.SINGLE_WEBVIEW_STATE
                            : value == WebView.WebViewState.MULTIPLE_WEBVIEW_STATE ? com.baidu.webkit.sdk.WebView.WebViewState.MULTIPLE_WEBVIEW_STATE
                                    : com.baidu.webkit.sdk.WebView.WebViewState.NORMAL_WEBVIEW_STATE;
        }

        static WebView.WebViewState toZeus(
                com.baidu.webkit.sdk.WebView.WebViewState value) {
            return value == com.baidu.webkit.sdk.WebView.WebViewState.NORMAL_WEBVIEW_STATE ? WebView.WebViewState.NORMAL_WEBVIEW_STATE
                    : value == com.baidu.webkit.sdk.WebView.WebViewState.SINGLE_WEBVIEW_STATE ? WebView.WebViewState.SINGLE_WEBVIEW_STATE
                            : value == com.baidu.webkit.sdk.WebView.WebViewState.MULTIPLE_WEBVIEW_STATE ? WebView.WebViewState.MULTIPLE_WEBVIEW_STATE
                                    : WebView.WebViewState.NORMAL_WEBVIEW_STATE;
        }

    }

    /*
     * Wraps a zeus WebViewTransport; setWebView hands it the zeus WebView
     * that backs the given generic WebView.
     */
    /*package*/ static class WebViewTransportProxy extends com.baidu.webkit.sdk.WebView.WebViewTransport {

        private WebView.WebViewTransport         mTransport;
        /**
         * The generic view last given to setWebView, which getWebView returns; it stays null until
         * then.
         */
        private com.baidu.webkit.sdk.WebView mWebViewGeneric;

        public WebViewTransportProxy(WebView.WebViewTransport transport) {
            this.mTransport = transport;
        }

        /**
         * Gives package code the underlying zeus transport.
         */
        WebView.WebViewTransport getTransport() {
            return mTransport;
        }

        @Override
        public synchronized com.baidu.webkit.sdk.WebView getWebView() {
            // Synchronized with setWebView, so a reader waits for any set in progress to finish.
            return this.mWebViewGeneric;
        }

        @Override
        public synchronized void setWebView(
                com.baidu.webkit.sdk.WebView webviewGeneric) {
            this.mWebViewGeneric = webviewGeneric;

            // The generic view must be non-null and its wrapper must be a WebViewProxy, or this
            // cast fails at run time.
            WebViewProxy nmgWebViewImpl = (WebViewProxy) (webviewGeneric
                    .getWebViewWrapper());
            WebView webView = (WebView) nmgWebViewImpl.getWebView();

            // The engine transport receives the zeus view, which is the proxy itself as returned
            // by getWebView.
            this.mTransport.setWebView(webView);
        }
    }
}

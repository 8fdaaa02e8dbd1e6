/*
 * Lists the engine view's base-class behaviour under *Super names, so the SDK WebView can fall
 * back to it after handling a call itself. Many names pair with a method of IWebViewBridge, such
 * as draw with drawSuper and onTouchEvent with onTouchEventSuper. IWebViewBridge extends this
 * interface, so both sets live on one engine object.
 */
package com.baidu.webkit.sdk.internal;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ZoomButtonsController;

import com.baidu.webkit.sdk.SslCertificate;
import com.baidu.webkit.sdk.WebBackForwardList;
import com.baidu.webkit.sdk.WebSettings;
import com.baidu.webkit.sdk.WebView;

/**
 * The engine view's own implementations (*Super). The SDK WebView calls these from the
 * callbacks the engine view forwards to it, so a forwarded call ends in the engine.
 */
public interface IWebViewCallback {
    boolean awakenScrollBarsSuper(int startDelay, boolean invalidate);
    int computeMaxScrollXSuper();
    int computeMaxScrollYSuper();
    WebBackForwardList copyBackForwardListSuper();
    boolean drawChildSuper(Canvas canvas, View child, long drawingTime);
    void drawSuper(Canvas canvas);
    SslCertificate getCertificateSuper();
    WebView.HitTestResult getHitTestResultSuper();
    WebSettings getSettingsSuper();
    int getVisibleTitleHeightSuper();
    WebView.WebViewType getWebViewTypeSuper();
    ZoomButtonsController getZoomButtonsControllerSuper();
    void onClickActionNodeSuper(int nodeId);
    void onDrawSuper(Canvas canvas);
    void onDrawVerticalScrollBarSuper(Canvas canvas, Drawable scrollBar, int l, int t, int r, int b);
    boolean onInterceptTouchEventSuper(MotionEvent event);
    void onPauseSuper();
    void onResumeSuper();
    void onScrollChangedSuper(int l, int t, int oldl, int oldt);
    boolean onTouchEventSuper(MotionEvent event);
    /**
     * Both state methods take the caller's Bundle and return a back-forward list.
     */
    WebBackForwardList restoreStateSuper(Bundle inState);
    WebBackForwardList saveStateSuper(Bundle outState);
    void setEmbeddedTitleBarSuper(View v);
    void setFindIsUpSuper(boolean flag);
}

/*
 * Declares the surface the SDK WebView uses on its engine view: drawing, scrolling, touch,
 * lifecycle, media playback, selection, page saving and the setters for listeners and clients.
 * Because it extends IWebViewCallback, one object serves both the forwarded calls declared here
 * and the *Super calls into the engine's base implementation.
 */
package com.baidu.webkit.sdk.internal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.baidu.webkit.sdk.DownloadListener;
import com.baidu.webkit.sdk.SslCertificate;
import com.baidu.webkit.sdk.ValueCallback;
import com.baidu.webkit.sdk.VideoPlayerFactory;
import com.baidu.webkit.sdk.WebBackForwardListClient;
import com.baidu.webkit.sdk.WebChromeClient;
import com.baidu.webkit.sdk.WebView;
import com.baidu.webkit.sdk.WebViewClient;

import java.util.Map;

/**
 * The engine view behind an SDK WebView (system WebView or zeus). The SDK WebView adds
 * getWebView() as its child and forwards its calls here.
 */
public interface IWebViewBridge extends IWebViewCallback {
    boolean awakenScrollBars(int startDelay, boolean invalidate);
    Bitmap capturePicture(int width, int height);
    void completeSelection();
    /**
     * The six scroll metrics follow View's compute*Scroll* contract, giving extent, offset and
     * range in pixels, which size and place the scroll bars.
     */
    int computeHorizontalScrollExtent();
    int computeHorizontalScrollOffset();
    int computeHorizontalScrollRange();
    int computeVerticalScrollExtent();
    int computeVerticalScrollOffset();
    int computeVerticalScrollRange();
    void destroy();
    void draw(Canvas canvas);
    boolean drawChild(Canvas canvas, View child, long drawingTime);
    boolean getEnableSelectText();
    int getScrollState();
    /**
     * getWebKitClass and getWebKitObj expose the engine's own object and its Class.
     */
    Class getWebKitClass();
    Object getWebKitObj();
    AbsoluteLayout getWebView();
    boolean isWapAllowScale();
    void mediaPlayerStatusChanged(int status, float currentTime, float duration);
    void mediaPlayerTimeChanged(float currentTime, float duration);
    void onClickActionNode(int nodeId);
    void onDraw(Canvas canvas);
    boolean onInterceptTouchEvent(MotionEvent event);
    void onPause();
    void onResume();
    void onScrollChanged(int l, int t, int oldl, int oldt);
    boolean onTouchEvent(MotionEvent event);
    void pause(boolean paused);
    void pauseDraw();
    void pauseMedia();
    void resume(boolean active);
    void resumeDraw();
    void resumeMedia();
    /**
     * saveWebArchive, unlike this method, returns nothing and hands its result to a
     * ValueCallback<String>.
     */
    boolean savePageAsLocalFiles(String destinationDirectory, String baseName, WebView.SaveAsType type);
    void setAsSubjectWebView();
    void setFindListener(WebView.FindListener listener);
    void setOnDragListener(WebView.OnDragListener l);
    void setOnGenericMotionListener(WebView.OnGenericMotionListener l);
    void setOnHoverListener(WebView.OnHoverListener l);
    void setOnSystemUiVisibilityChangeListener(WebView.OnSystemUiVisibilityChangeListener l);
    void setPictureListener(WebView.PictureListener listener);
    void setSubjectScrollToOnload(int subjectScrollToOnload);
    void setVideoPlayerFactory(VideoPlayerFactory factory);
    void setWebViewState(WebView.WebViewState state);
    void setWebViewType(WebView.WebViewType value);
    void saveWebArchive(String filename, boolean autoname, ValueCallback<String> callback);
    void setCertificate(SslCertificate certificate);
    void setDownloadListener(DownloadListener listener);
    void setWebBackForwardListClient(WebBackForwardListClient webbfClient);
    /**
     * The two client setters take the SDK's own client types, so the engine view must adapt its
     * engine's callbacks to them.
     */
    void setWebChromeClient(WebChromeClient client);
    void setWebViewClient(WebViewClient client);

    // inherited from the engine's view class
    void loadUrl(String url);

    /**
     * The headers travel as a name-to-value map alongside url.
     */
    void loadUrl(String url, Map<String, String> additionalHttpHeaders);

    String getUrl();
}

// Stand-in for the zeus engine's view com.baidu.zeus.WebView (engine core with native rendering, not
// available): an AbsoluteLayout that records what is loaded, keeps its history, settings, clients
// and listeners, and reports each page load to its clients. Pages are not fetched or drawn.
package com.baidu.zeus;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ZoomButtonsController;

import com.baidu.zeus.media.ZeusVideoPlayerFactory;

import java.util.ArrayList;
import java.util.Map;

/**
 * loadUrl drops null URLs, javascript: URLs and any call after destroy(); any other URL is pushed
 * onto the back/forward list, the list client hears of the new item at once, and the page
 * callbacks come later on the main thread. saveState and restoreState move only the history URLs
 * and the current index through a Bundle under two fixed keys. Most view-state, media and
 * selection calls are empty, and setEmbeddedTitleBar swaps one child view pinned at 0,0.
 */
public class WebView extends AbsoluteLayout {

    public interface FindListener {
        void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting);
    }

    public interface PictureListener {
        void onNewPicture(WebView view, Picture picture);
    }

    public enum SaveAsType { SAVE_AS_WEB_ARCHIVE, SAVE_AS_HTML_FOLDER, SAVE_AS_HTML_ONLY }

    public enum WebViewState { NORMAL_WEBVIEW_STATE, SINGLE_WEBVIEW_STATE, MULTIPLE_WEBVIEW_STATE }

    public enum WebViewType { NORMAL, BIGPLUGIN }

    public static class HitTestResult {
        private int mType;
        private String mExtra;
        private String mExtra2;

        public int getType() {
            return mType;
        }

        public void setType(int type) {
            mType = type;
        }

        public String getExtra() {
            return mExtra;
        }

        public void setExtra(String extra) {
            mExtra = extra;
        }

        public String getExtra2() {
            return mExtra2;
        }

        public void setExtra2(String extra2) {
            mExtra2 = extra2;
        }
    }

    public class WebViewTransport {
        private WebView mWebview;

        public synchronized void setWebView(WebView webview) {
            mWebview = webview;
        }

        public synchronized WebView getWebView() {
            return mWebview;
        }
    }

    private static final String JAVASCRIPT_SCHEME = "javascript:";
    private static final String STATE_HISTORY = "zeus.history";
    private static final String STATE_INDEX = "zeus.index";

    private final WebSettings mSettings = new WebSettings();
    private final WebViewCore mWebViewCore = new WebViewCore();
    private final WebBackForwardList mBackForwardList = new WebBackForwardList();
    private WebViewClient mWebViewClient = new WebViewClient();
    private WebChromeClient mWebChromeClient;
    private WebBackForwardListClient mBackForwardListClient;
    private DownloadListener mDownloadListener;
    private FindListener mFindListener;
    private PictureListener mPictureListener;
    private ZeusVideoPlayerFactory mVideoPlayerFactory;
    private SslCertificate mCertificate;
    private final HitTestResult mHitTestResult = new HitTestResult();
    private View mTitleBar;
    private WebViewType mWebViewType = WebViewType.NORMAL;
    private boolean mDestroyed;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, false);
    }

    public WebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        this(context, attrs, defStyle, null, privateBrowsing);
    }

    public WebView(Context context, AttributeSet attrs, int defStyle, Map<String, Object> javaScriptInterfaces,
            boolean privateBrowsing) {
        super(context, attrs, defStyle);
        mSettings.setPrivateBrowsingEnabled(privateBrowsing);
        setFocusable(true);
    }

    // ---- loading ----

    public void loadUrl(String url) {
        loadUrl(url, null);
    }

    /**
     * A javascript: URL would run in the current page, which is not rebuilt here; any other URL
     * becomes the current page, enters the history and is reported to the clients as started and
     * finished.
     */
    public void loadUrl(final String url, Map<String, String> additionalHttpHeaders) {
        if (url == null || mDestroyed) {
            return;
        }
        if (url.startsWith(JAVASCRIPT_SCHEME)) {
            return;
        }
        mWebViewCore.getBrowserFrame().setLoadType(BrowserFrame.FRAME_LOADTYPE_STANDARD);
        WebHistoryItem item = mBackForwardList.push(url);
        if (mBackForwardListClient != null) {
            mBackForwardListClient.onNewHistoryItem(item);
        }
        // The callbacks are posted to the main looper, so they arrive after loadUrl returns, even
        // when it is called on the main thread. A destroy() that runs before the post drops them,
        // because of the check inside run().
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mDestroyed) {
                    return;
                }
                mWebViewClient.onPageStarted(WebView.this, url, null);
                if (mWebChromeClient != null) {
                    // Progress is reported once, straight at 100, between started and finished,
                    // and onPageStarted always gets a null favicon. No intermediate progress
                    // values are sent.
                    mWebChromeClient.onProgressChanged(WebView.this, 100);
                }
                mWebViewClient.onPageFinished(WebView.this, url);
            }
        });
    }

    public String getUrl() {
        WebHistoryItem item = mBackForwardList.getCurrentItem();
        return item != null ? item.getUrl() : null;
    }

    public WebViewCore getWebViewCore() {
        return mWebViewCore;
    }

    public WebSettings getSettings() {
        return mSettings;
    }

    public void destroy() {
        mDestroyed = true;
        removeAllViews();
    }

    // ---- clients and listeners ----

    public void setWebViewClient(WebViewClient client) {
        mWebViewClient = client != null ? client : new WebViewClient();
    }

    public void setWebChromeClient(WebChromeClient client) {
        mWebChromeClient = client;
    }

    public void setWebBackForwardListClient(WebBackForwardListClient client) {
        mBackForwardListClient = client;
    }

    public void setDownloadListener(DownloadListener listener) {
        mDownloadListener = listener;
    }

    public void setFindListener(FindListener listener) {
        mFindListener = listener;
    }

    public void setPictureListener(PictureListener listener) {
        mPictureListener = listener;
    }

    /** Pages' videos are played by the players this factory makes. */
    public void setVideoPlayerFactory(ZeusVideoPlayerFactory factory) {
        mVideoPlayerFactory = factory;
    }

    // ---- history and state ----

    public WebBackForwardList copyBackForwardList() {
        return mBackForwardList.copy();
    }

    public WebBackForwardList saveState(Bundle outState) {
        if (outState == null || mBackForwardList.getSize() == 0) {
            return null;
        }
        ArrayList<String> urls = new ArrayList<String>();
        for (int i = 0; i < mBackForwardList.getSize(); i++) {
            urls.add(mBackForwardList.getItemAtIndex(i).getUrl());
        }
        outState.putStringArrayList(STATE_HISTORY, urls);
        outState.putInt(STATE_INDEX, mBackForwardList.getCurrentIndex());
        return copyBackForwardList();
    }

    public WebBackForwardList restoreState(Bundle inState) {
        ArrayList<String> urls = inState != null ? inState.getStringArrayList(STATE_HISTORY) : null;
        if (urls == null) {
            return null;
        }
        mBackForwardList.restore(urls, inState.getInt(STATE_INDEX));
        return copyBackForwardList();
    }

    /** Saving needs the engine's page data, which the stand-in does not have. */
    public boolean savePageAsLocalFiles(String destinationDirectory, String baseName, SaveAsType type) {
        return false;
    }

    public void saveWebArchive(String filename, boolean autoname, ValueCallback<String> callback) {
        if (callback != null) {
            // Always delivers null, the value a WebView passes when the archive could not be
            // saved, so every call here looks like a failed save and no file is written.
            callback.onReceiveValue(null);
        }
    }

    public Bitmap capturePictureZeus(int width, int height) {
        // Returns a blank ARGB_8888 bitmap with nothing of the page drawn into it. Each side is at
        // least 1 because Bitmap.createBitmap throws on a width or height of zero or less; for
        // example, 0 by 480 gives a 1 by 480 bitmap.
        return Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
    }

    public HitTestResult getHitTestResult() {
        return mHitTestResult;
    }

    public SslCertificate getCertificate() {
        return mCertificate;
    }

    public void setCertificate(SslCertificate certificate) {
        mCertificate = certificate;
    }

    // ---- view state: drawing, media, page visibility and selection belong to the engine's
    // renderer, which the stand-in does not have ----

    public void onPause() {
    }

    public void onResume() {
    }

    public void pageVisibilityChange(int visibility, boolean flag) {
    }

    public void pauseWebkitDraw() {
    }

    public void resumeWebkitDraw() {
    }

    public void PauseMedia(int type) {
    }

    public void ResumeMedia(int type) {
    }

    public void mediaPlayerStatusChanged(int status, float currentTime, float duration) {
    }

    public void mediaPlayerTimeChanged(float currentTime, float duration) {
    }

    public int computeMaxScrollX() {
        return Math.max(computeHorizontalScrollRange() - getWidth(), 0);
    }

    public int computeMaxScrollY() {
        return Math.max(computeVerticalScrollRange() - getHeight(), 0);
    }

    public int getVisibleTitleHeight() {
        return mTitleBar != null ? Math.max(mTitleBar.getHeight() - getScrollY(), 0) : 0;
    }

    public ZoomButtonsController getZoomButtonsController() {
        return null;
    }

    public void setEmbeddedTitleBar(View v) {
        if (mTitleBar != null) {
            removeView(mTitleBar);
        }
        mTitleBar = v;
        if (v != null) {
            addView(v, new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0, 0));
        }
    }

    public void setFindIsUp(boolean isUp) {
    }

    public void selectionDone() {
    }

    public boolean enableSelectText() {
        return false;
    }

    public void onClickActionNode(int nodeId) {
    }

    public void setIsSubjectWebView() {
    }

    public void setSubjectNeedScrollOnload(int scrollTo) {
    }

    public boolean ifWapAllowScale() {
        return mSettings.supportZoom();
    }

    public WebViewType getWebViewType() {
        return mWebViewType;
    }

    public void setWebViewType(WebViewType type) {
        mWebViewType = type;
    }

    public void setWebViewState(WebViewState state) {
    }

    /** Called when the user's info was sent; the switch turns long-log sending on or off. */
    public void onUserInfoSent(boolean logSwitch) {
    }
}

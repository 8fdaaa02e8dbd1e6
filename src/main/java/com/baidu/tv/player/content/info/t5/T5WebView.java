/*
 * Wraps the activity's R.id.webview view. The constructor stores the user agent, injection script
 * and cookie, then configures the view with the two client classes, a download listener and its
 * settings. Callers load pages through setVideoPlayer, which also installs the video player
 * factory, or through reLoadUrl; both clear mLoadedJS so MyWebViewClient injects mJS again.
 * Fullscreen state (container, saved orientation, custom view callback) lives here in package
 * fields that MyWebChromeClient writes and exitFullscreen unwinds.
 */
package com.baidu.tv.player.content.info.t5;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.baidu.tv.base.Logger2;
import com.baidu.tv.player.R;
import com.baidu.tv.player.VideoPlayerActivity;
import com.baidu.webkit.sdk.DownloadAdapter;
import com.baidu.webkit.sdk.VideoPlayerFactory;
import com.baidu.webkit.sdk.WebChromeClient.CustomViewCallback;
import com.baidu.webkit.sdk.WebSettings;
import com.baidu.webkit.sdk.WebView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class T5WebView {
    private String downloadDir = null;
    private WebView mWebView;
    private String mUA;
    String mJS;
    private String mCookie;

    VideoPlayerActivity mActivity;

    /**
     * The activity must already have its layout set, because init looks up the web view by id
     * right away.
     */
    public T5WebView(VideoPlayerActivity activity, String userAgent, String js, String cookie) {
        mActivity = activity;
        mUA = userAgent;
        mJS = js;
        mCookie = cookie;

        Logger2.d("ua: " + mUA);
        Logger2.d("js: " + mJS);
        Logger2.d("cookie: " + (TextUtils.isEmpty(mCookie) ? "none" : "set"));

        init();
    }

    public void reLoadUrl(String url) {
        mLoadedJS = false;
        mWebView.loadUrl(url);
    }

    int mOriginalOrientation = 1;
    CustomViewCallback mCustomViewCallback = null;
    FullscreenHolder mFullscreenContainer = null;

    private void init() {
        mWebView = (WebView) mActivity.findViewById(R.id.webview);

        mWebView.setVisibility(View.VISIBLE);
        mWebView.setWebViewClient(new MyWebViewClient(this));
        mWebView.setWebChromeClient(new MyWebChromeClient(this));
        mWebView.setDownloadListener(new DownloadAdapter(mActivity)
                .setDownloadDestinationDir(getDownloadDir()));

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(false);
        webSettings.setGeolocationEnabled(false);
        webSettings.setDomStorageEnabled(false);

        webSettings.setGeolocationDatabasePath(mActivity.getApplication()
                .getDir("database", Context.MODE_PRIVATE).getAbsolutePath());

        mActivity.getWindow().setFormat(PixelFormat.TRANSLUCENT);

        webSettings.setLoadsImagesAutomatically(false);
        webSettings.setUserAgentString(mUA);
    }

    /**
     * Computed lazily on the first call: a plain file at the path is deleted and the directories
     * are created; if the path still is not a directory, the method returns null and tries again
     * on the next call.
     */
    private String getDownloadDir() {
        if (downloadDir == null) {
            downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/wv_demo/downloads";
            File dir = new File(downloadDir);
            if (!dir.isDirectory()) {
                if (dir.exists()) {
                    dir.delete();
                }
                dir.mkdirs();
                if (!dir.isDirectory()) {
                    downloadDir = null;
                }
            }
        }
        return downloadDir;
    }

    public void onResume() {
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    public void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    public void onDestroy() {
    }


    public void setFullscreen(Activity activity, boolean enabled) {
        if (activity != null) {
            Window win = activity.getWindow();
            if (win != null) {
                int bits = WindowManager.LayoutParams.FLAG_FULLSCREEN;
                // The mask limits the change to FLAG_FULLSCREEN: enabled sets that bit, disabled
                // clears it, and other window flags stay as they were.
                win.setFlags(enabled ? bits : 0, bits);
            }
        }
    }

    public void setVideoPlayer(VideoPlayerFactory factory, String url) {
        mWebView.setVideoPlayerFactory(factory);
        mLoadedJS = false;
        Log.d("t5web", "detail_ url: " + url);

        // Rewrites the matching host to its mobile subdomain before loading; URLs without that
        // host pass through unchanged.
        url = url.replace("tv.sohu.com", "m.tv.sohu.com");

        // A non-empty cookie is sent as a Cookie request header on this load only; reLoadUrl sends
        // no header.
        if (!TextUtils.isEmpty(mCookie)) {
            Map<String, String> cookie = new HashMap<String, String>();
            cookie.put("Cookie", mCookie);
            mWebView.loadUrl(url, cookie);
        } else {
            mWebView.loadUrl(url);
        }
    }

    /**
     * Reached from the back key in FullscreenHolder and from onHideCustomView. It detaches the
     * container and clears the field so a later onShowCustomView is accepted, then restores the
     * window flags and orientation before telling the engine the view is gone.
     */
    void exitFullscreen() {
        if (mActivity != null) {
            FrameLayout decor = (FrameLayout) mActivity.getWindow().getDecorView();
            decor.removeView(mFullscreenContainer);
            mFullscreenContainer = null;
            setFullscreen(mActivity, false);
            mActivity.setRequestedOrientation(mOriginalOrientation);
            if (mCustomViewCallback != null) {
                mCustomViewCallback.onCustomViewHidden();
            }
        }
    }

    boolean mLoadedJS = false;


}

/*
 * Turns a media URL into a playable URL through one of several proxy strategies and reports the
 * result through ProxyListener.onProxyReady(originalUrl, proxyUrl, 0). init() must run first: it
 * creates the buffer directory and the proxy object for the configured type. start() is then
 * called per URL; it stores the listener and dispatches on the type, and each branch fires the
 * listener from its own callback. The socket branch waits for two callbacks and fires only when
 * both have been counted in mReadyToGo.
 */
package com.baidu.tv.player.library.vlc.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.baidu.tv.player.library.vlc.impl.pproxy.FileStreamingServer;
import com.baidu.tv.player.library.vlc.impl.pproxy.NetProxy;
import com.baidu.tv.player.library.vlc.impl.pproxy.ReadyListener;
import com.baidu.tv.player.library.vlc.impl.proxy.HttpGetProxy;
import com.baidu.tv.player.library.vlc.impl.proxy.NetworkErrorListener;
import com.baidu.tv.player.library.vlc.impl.proxy.PreBufferListener;
import com.baidu.tv.player.library.vlc.impl.proxy.RedirectResultListener;

import java.io.File;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class ProxyManager {
    private Context mCtx;
    /**
     * 4 MiB (4,194,304 bytes) for the socket proxy; the client proxy gets half, 2 MiB.
     */
    private final static int PREBUFFER_SIZE = 1024 * 1024 * 4;
    private HashMap<String, String> mHeader;
    private final static int PROXY_NONE = 0;
    private final static int PROXY_CLIENT = 1;
    private final static int PROXY_SOCKET = 2;
    private final static int PROXY_FILE = 3;
    /**
     * Never reassigned here, so init and setUrl always take the PROXY_FILE branch.
     */
    private int mProxyType = PROXY_FILE;
    private HttpGetProxy mProxy;
    private NetProxy mNetProxy;

    /**
     * Counts socket-proxy callbacks (redirect and pre-buffer); reset to 0 for each URL.
     */
    int mReadyToGo = 0;
    FileStreamingServer mFileServer;

    ProxyListener mListener;

    String mUrl, mProxyUrl;

    /**
     * Private, so callers must supply a Context.
     */
    private ProxyManager() {
    };

    public ProxyManager(Context ctx) {
        mCtx = ctx;
    }

    /**
     * Buffer path on external storage, shared by the directory creation and the socket proxy.
     */
    private String getBufferDir() {
        String cacheDir = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/ProxyBuffer/files";
        Log.d("cacheDir", cacheDir);
        return cacheDir;

    }

    /**
     * Creates the buffer directory for every type, then builds only the proxy object the chosen
     * type needs; setUrl dereferences that object.
     */
    private void initProxy() {
        new File(getBufferDir()).mkdirs();
        if (PROXY_SOCKET == mProxyType) {
            mProxy = new HttpGetProxy(getBufferDir(), PREBUFFER_SIZE, 10,
                    new NetworkErrorListener() {
                        @Override
                        public void OnNetworkError(int what, String msg,
                                Object extra) {
                        }
                    });
        }
        if (PROXY_CLIENT == mProxyType) {
            mNetProxy = new NetProxy(mCtx, PREBUFFER_SIZE / 2);
        }
        if (PROXY_FILE == mProxyType) {
            mFileServer = new FileStreamingServer();
            mFileServer.init();
        }
    }

    private void setUrl(String url, Map<String, String> header) {
        mUrl = url;
        // The caller's map is copied, so later changes to it do not reach the proxies; null stays
        // null.
        mHeader = header == null ? null : new HashMap<String, String>(header);
        mReadyToGo = 0;
        if (mProxyType == PROXY_SOCKET) {
            // The timestamp id links startDownload to the matching getLocalURL call.
            String id = "" + System.currentTimeMillis();
            try {
                // Only the URL passed to the socket proxy is decoded, e.g. "%20" becomes a space;
                // mUrl keeps the encoded form. Exceptions are only printed and the listener is
                // never called.
                url = URLDecoder.decode(url, "UTF-8");
                new File(getBufferDir()).mkdirs();
                // the proxy is ready once both the redirect and the pre-buffer have completed
                mProxy.startDownload(mHeader, id, url, true,
                        new RedirectResultListener() {

                            @Override
                            public void onRedirectResult(String url) {
                                mProxyUrl = url;
                                mReadyToGo++;
                                // Uses >= 2 so the readiness callback fires on whichever of the
                                // two callbacks arrives second, e.g. redirect first brings the
                                // count to 1 and pre-buffer then brings it to 2.
                                if (mReadyToGo >= 2 && mListener != null)
                                    mListener.onProxyReady(mUrl, mProxyUrl, 0);
                            }
                        }, new PreBufferListener() {

                    @Override
                    public void onPreBufferOk(boolean flag) {
                        mReadyToGo++;
                        if (mReadyToGo >= 2 && mListener != null)
                            mListener.onProxyReady(mUrl, mProxyUrl, 0);
                    }
                });
                mProxy.getLocalURL(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mProxyType == PROXY_NONE) {
            // With no proxy the original URL is reported at once, before start() returns.
            mProxyUrl = mUrl;
            if (mListener != null)
                mListener.onProxyReady(mUrl, mProxyUrl, 0);
        }
        if (mProxyType == PROXY_CLIENT) {

            mNetProxy.start(mUrl, mHeader, null,
                    new com.baidu.tv.player.library.vlc.impl.pproxy.ProxyListener() {
                        @Override
                        public void OnProxyReady(int what,
                                                 String proxyUrl) {
                            mProxyUrl = proxyUrl;
                            if (mListener != null)
                                mListener.onProxyReady(mUrl, mProxyUrl, 0);

                        }
                    });
        }
        if (mProxyType == PROXY_FILE) {
            mFileServer.setHeaders(mHeader);
            mFileServer.start(mUrl, new ReadyListener() {

                @Override
                public void OnReady(int what, Bundle bundle) {
                    // Falls back to the original URL unless what is positive; speed and bytes in
                    // the bundle are only logged.
                    mProxyUrl = mUrl;
                    if (what > 0)
                        mProxyUrl = mFileServer.getFileUrl();
                    if (bundle != null) {
                        long d = bundle.getLong("speed");
                        long bytes = bundle.getLong("bytes");
                        Log.i("baidutvplayer", "speed: " + d + " bytes:" + bytes);
                    }
                    if (mListener != null)
                        mListener.onProxyReady(mUrl, mProxyUrl, 0);

                }
            });
        }
    }

    /**
     * Must precede start().
     */
    public void init() {
        initProxy();
    }

    /**
     * The listener is stored before setUrl, because the no-proxy branch calls it synchronously.
     */
    public void start(String url, Map<String, String> header,
                      ProxyListener listener) {
        mListener = listener;
        setUrl(url, header);
    }
}

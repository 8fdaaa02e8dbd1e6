package com.baidu.tv.player.library.vlc.impl.proxy;

import android.os.Bundle;

import com.baidu.tv.player.library.vlc.impl.pproxy.FileStreamingServer;
import com.baidu.tv.player.library.vlc.impl.pproxy.ReadyListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Socket proxy: each download id gets a local streaming server for its URL, and the servers of
 * earlier downloads stop; the redirect listener gets the local URL and the pre-buffer listener the
 * pre-buffer result.
 */
public class HttpGetProxy {

    private final NetworkErrorListener mErrorListener;
    private final Map<String, FileStreamingServer> mServers = new HashMap<String, FileStreamingServer>();

    /**
     * @param bufferDir  buffer directory (the stream is relayed, nothing is stored there)
     * @param preBuffer  pre-buffer size in bytes
     * @param maxThreads download threads
     */
    public HttpGetProxy(String bufferDir, int preBuffer, int maxThreads, NetworkErrorListener listener) {
        mErrorListener = listener;
    }

    public void startDownload(HashMap<String, String> headers, String id, final String url,
            boolean preBuffer, final RedirectResultListener redirectListener,
            final PreBufferListener preBufferListener) {
        final FileStreamingServer server = new FileStreamingServer();
        server.setHeaders(headers);
        server.init();
        synchronized (mServers) {
            for (FileStreamingServer earlier : mServers.values()) {
                earlier.stop();
            }
            mServers.clear();
            mServers.put(id, server);
        }
        server.start(url, new ReadyListener() {
            @Override
            public void OnReady(int what, Bundle param) {
                if (what <= 0 && mErrorListener != null) {
                    mErrorListener.OnNetworkError(what, "pre-buffer failed", url);
                }
                if (redirectListener != null) {
                    redirectListener.onRedirectResult(what > 0 ? server.getFileUrl() : url);
                }
                if (preBufferListener != null) {
                    preBufferListener.onPreBufferOk(what > 0);
                }
            }
        });
    }

    /** The local URL of a started download, null for an unknown id. */
    public String getLocalURL(String id) {
        synchronized (mServers) {
            FileStreamingServer server = mServers.get(id);
            return server == null ? null : server.getFileUrl();
        }
    }
}

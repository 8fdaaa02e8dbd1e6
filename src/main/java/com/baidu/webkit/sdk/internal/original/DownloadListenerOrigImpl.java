/*
 * Implements the platform DownloadListener so a platform WebView can report downloads to an SDK
 * listener, forwarding url, agent, disposition, MIME type and length unchanged; a null listener
 * makes every event throw NullPointerException.
 */
package com.baidu.webkit.sdk.internal.original;

import com.baidu.webkit.sdk.DownloadListener;

/**
 * The platform's download callback, passed on to the SDK listener.
 */
class DownloadListenerOrigImpl implements android.webkit.DownloadListener {
    private final DownloadListener mListener;

    public DownloadListenerOrigImpl(DownloadListener listener) {
        mListener = listener;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        mListener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
    }
}

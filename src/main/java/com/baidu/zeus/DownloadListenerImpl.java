/*
 * Adapts the SDK download listener to the engine interface, forwarding each download start with
 * its URL, user agent, content disposition, MIME type and length unchanged.
 */
package com.baidu.zeus;

/**
 * Hands the engine's download requests to the SDK listener.
 */
class DownloadListenerImpl implements DownloadListener {
    private com.baidu.webkit.sdk.DownloadListener mListener;

    DownloadListenerImpl(com.baidu.webkit.sdk.DownloadListener listener) {
        mListener = listener;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength) {
        mListener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
    }
}

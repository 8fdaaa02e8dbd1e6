/*
 * Turns each onDownloadStart call into a DefaultDownloadManager.DownloadRequest. The five
 * arguments are copied into the request unchanged, the directory from setDownloadDestinationDir is
 * added, and the request goes to the manager obtained for the adapter's Context. The directory
 * field is read when each download starts, so changing it affects only later downloads.
 * setDownloadDestinationDir returns the adapter typed as a DownloadListener, so its result can be
 * passed straight to WebView.setDownloadListener.
 */
package com.baidu.webkit.sdk;

import android.content.Context;

import com.baidu.webkit.sdk.internal.DefaultDownloadManager;

/**
 * A DownloadListener that hands each download a page starts to the system download manager
 * (DefaultDownloadManager), into a chosen directory or the public Downloads directory.
 */
public class DownloadAdapter implements DownloadListener {
    private final Context mContext;
    private String mDestinationDir;

    public DownloadAdapter(Context context) {
        mContext = context;
    }

    /** Downloads go into dir; null keeps the public Downloads directory. */
    public DownloadListener setDownloadDestinationDir(String dir) {
        mDestinationDir = dir;
        return this;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        DefaultDownloadManager.DownloadRequest request = new DefaultDownloadManager.DownloadRequest();
        request.mUrl = url;
        request.mUserAgent = userAgent;
        request.mContentDisposition = contentDisposition;
        request.mMimeType = mimetype;
        request.mContentLength = contentLength;
        request.setDestinationDir(mDestinationDir);
        DefaultDownloadManager manager = DefaultDownloadManager.getInstance(mContext);
        // A null manager means the request is never made and the download is dropped without
        // notice.
        if (manager != null) {
            manager.request(request, true);
        }
    }
}

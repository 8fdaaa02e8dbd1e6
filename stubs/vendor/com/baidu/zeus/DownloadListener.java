// Stand-in for the zeus engine's com.baidu.zeus.DownloadListener (engine core, not available).
package com.baidu.zeus;

public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength);
}

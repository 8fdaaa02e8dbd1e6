/*
 * One callback carrying a download's URL, user agent, content disposition, MIME type and length.
 */
package com.baidu.webkit.sdk;

/**
 * Told when a page link leads to content the engine does not show but downloads.
 */
public interface DownloadListener {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength);
}

package com.baidu.tv.launcher;

/**
 * A finished download: its URL, the local file and that file's name.
 */
public class DownloadStateEvent {
    public final String url;
    public final String filePath;
    public final String fileName;

    public DownloadStateEvent(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
        this.fileName = filePath == null ? null : filePath.substring(filePath.lastIndexOf('/') + 1);
    }
}

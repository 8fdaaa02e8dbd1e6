package com.baidu.tv.launcher;

/**
 * State of the latest download of a URL; status is android.app.DownloadManager's
 * (8 successful, 16 failed, ...).
 */
public class DownloadState {
    public int status;
    public String url;
    public String localPath;
}

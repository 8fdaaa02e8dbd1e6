package com.baidu.tv.launcher;

/**
 * A file to download: its URL and the name it is saved under.
 */
public class DownloadRequest {

    private String url;
    private String filename;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}

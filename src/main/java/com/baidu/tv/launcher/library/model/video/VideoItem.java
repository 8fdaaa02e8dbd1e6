/*
 * Holds either kind of result in one shape, and nothing here marks which kind it is. The kind is
 * told by which fields are filled, such as thumb versus dlink and path. Unset fields are null.
 */
package com.baidu.tv.launcher.library.model.video;

/**
 * A search result: a video (with thumb, opens the detail) or a cloud-disk file (no thumb,
 * played from dlink/path).
 */
public class VideoItem {

    private String sid;
    private String title;
    private String thumb;
    private String dlink;
    private String path;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getDlink() {
        return dlink;
    }

    public void setDlink(String dlink) {
        this.dlink = dlink;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

/*
 * Holds one row of the picture table. PicDbHelper.insertList reads sid, title, path and url, and
 * findALL builds objects through the five-argument constructor in column order. id and url can
 * only be set through that constructor.
 */
package com.baidu.tv.base.db.gen;

/**
 * A cloud-disk picture of the picture browser and slideshow.
 */
public class PicInfo {

    /**
     * This is null on objects built with the empty constructor, and insertList does not fill it
     * in.
     */
    private Long id;
    private String sid;
    private String title;
    private String path;
    private String url;

    public PicInfo() {
    }

    public PicInfo(Long id, String sid, String title, String path, String url) {
        this.id = id;
        this.sid = sid;
        this.title = title;
        this.path = path;
        this.url = url;
    }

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

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }
}

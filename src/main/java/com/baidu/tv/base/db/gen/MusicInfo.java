/*
 * Holds one row of the music table. MusicDbHelper.insertList writes its getters into a row and
 * stores the new row id back through setId. findALL builds objects with the full constructor in
 * column order. id has a setter but no getter.
 */
package com.baidu.tv.base.db.gen;

/**
 * A song of the music playlist.
 */
public class MusicInfo {

    /**
     * MusicDbHelper.insertList sets this to the value db.insert returned, which is -1 for a row
     * that could not be added.
     */
    private Long id;
    private String sid;
    private String title;
    private String actors;
    private String thumbs;
    private String dlink;
    /** Cloud-disk path (songs from the cloud disk). */
    private String path;

    public MusicInfo() {
    }

    /**
     * The arguments are in the column order of MusicDbHelper.findALL's query, _id first.
     */
    public MusicInfo(Long id, String sid, String title, String actors, String thumbs,
            String dlink, String path) {
        this.id = id;
        this.sid = sid;
        this.title = title;
        this.actors = actors;
        this.thumbs = thumbs;
        this.dlink = dlink;
        this.path = path;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getActors() {
        return actors;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public String getThumbs() {
        return thumbs;
    }

    public void setThumbs(String thumbs) {
        this.thumbs = thumbs;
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

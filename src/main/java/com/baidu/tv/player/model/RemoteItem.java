/*
 * Holds one remote playback record: sid, an episode number, poster, site and title strings, a
 * position and a type code, each set and read with no checks.
 */
package com.baidu.tv.player.model;

public class RemoteItem {
    private String sid;
    private int ep;
    private String poster;
    private String site;
    private String title;
    /**
     * A long, so large position values fit without int overflow; it reads 0 until setPos is
     * called.
     */
    private long pos;
    /**
     * A bare int; no constants in this class name its values.
     */
    private int type;

    public int getEp() {
        return ep;
    }

    public long getPos() {
        return pos;
    }

    public String getPoster() {
        return poster;
    }

    public String getSid() {
        return sid;
    }

    public String getSite() {
        return site;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setEp(int ep) {
        this.ep = ep;
    }

    public void setPos(long pos) {
        this.pos = pos;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}

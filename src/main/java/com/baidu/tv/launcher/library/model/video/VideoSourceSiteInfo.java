/*
 * Plain holder of a site and its play type. play_type is not range-checked, so a value outside
 * 1..4, or 0 when unset, is kept as is.
 */
package com.baidu.tv.launcher.library.model.video;

/**
 * A site a video can be played from, and how (play_type 1..4).
 */
public class VideoSourceSiteInfo {

    private String site;
    private int play_type;

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public int getPlay_type() {
        return play_type;
    }

    public void setPlay_type(int play_type) {
        this.play_type = play_type;
    }
}

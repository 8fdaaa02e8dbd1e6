/*
 * Groups a list of episode entries with a total count and the cookie, referer, ua, js and site
 * strings; every field is a plain get/set pair with no validation.
 */
package com.baidu.tv.player.model;

import java.util.ArrayList;

public class EpList {
    private String cookie;
    private String referer;
    private String ua;
    private String js;
    private String site;
    /**
     * Set on its own: nothing here keeps total equal to videos.size(), and it reads 0 until
     * setTotal is called.
     */
    private int total;
    private ArrayList<EpItem> videos;

    public String getCookie() {
        return cookie;
    }

    public String getJs() {
        return js;
    }

    public String getReferer() {
        return referer;
    }

    public String getSite() {
        return site;
    }

    public int getTotal() {
        return total;
    }

    public String getUa() {
        return ua;
    }

    public ArrayList<EpItem> getVideos() {
        return videos;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setJs(String js) {
        this.js = js;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getVideos.
     */
    public void setVideos(ArrayList<EpItem> videos) {
        this.videos = videos;
    }


}

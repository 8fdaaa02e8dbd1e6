/*
 * Holds one video's detail as plain properties, all strings except the source list and the isFav
 * flag. Fields stay null (or 0 for isFav) until set. Multi-valued text such as director, actors
 * and tags is kept as one joined string, so splitting it is left to whoever shows it. toString
 * prints only a short summary, meant for logs.
 */
package com.baidu.tv.launcher.library.model.video;

import java.util.List;

/**
 * The detail of one video. director, actors and tags are "|"-separated; isFav is 0 or 1.
 */
public class VideoDetailInfo {

    private String sid;
    private String title;
    private String poster;
    private String posters3;
    private String rating;
    private String director;
    private String actors;
    private String tags;
    private String year;
    private String intro;
    /**
     * Each entry names a site the video can be played from. The field is null when no sources were
     * set.
     */
    private List<VideoSourceSiteInfo> srct;
    private String logo;
    /**
     * Stored as an int rather than a boolean, and nothing checks it, so any value is kept as
     * given.
     */
    private int isFav;
    private String episode;
    private String vtype;
    private String msg;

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

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getPosters3() {
        return posters3;
    }

    public void setPosters3(String posters3) {
        this.posters3 = posters3;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getActors() {
        return actors;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public List<VideoSourceSiteInfo> getSrct() {
        return srct;
    }

    public void setSrct(List<VideoSourceSiteInfo> srct) {
        this.srct = srct;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getIsFav() {
        return isFav;
    }

    public void setIsFav(int isFav) {
        this.isFav = isFav;
    }

    public String getEpisode() {
        return episode;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public String getVtype() {
        return vtype;
    }

    public void setVtype(String vtype) {
        this.vtype = vtype;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // Only sid, title, vtype, isFav, episode and the number of sources are printed. A null
        // srct prints as 0, so a missing list and an empty one look the same; for example, two
        // sources print srct=2.
        return "VideoDetailInfo{sid=" + sid + ", title=" + title + ", vtype=" + vtype + ", isFav="
                + isFav + ", episode=" + episode + ", srct=" + (srct == null ? 0 : srct.size()) + "}";
    }
}

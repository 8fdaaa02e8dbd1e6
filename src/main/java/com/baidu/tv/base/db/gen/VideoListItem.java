/*
 * Describes a video in a list and doubles as one row of the favorite_video table, whose columns
 * match the six-argument constructor. rating is kept as an integer in tenths and turned into text
 * by getRatings. url exists only in memory.
 */
package com.baidu.tv.base.db.gen;

/**
 * A video in a list; as a favourite row it is kept by FavoriteVideoDao.
 */
public class VideoListItem {

    private Long id;
    private String sid;
    private String title;
    private String poster;
    /** The rating in tenths: 85 is 8.5. */
    private int rating;
    /**
     * Stored in the collecttime INTEGER column.
     */
    private long collecttime;
    /** A short video's play link (not stored with favourites). */
    private String url;

    public VideoListItem() {
    }

    /**
     * url is not among the arguments, so items built here have a null url until setUrl is called.
     */
    public VideoListItem(Long id, String sid, String title, String poster, int rating,
            long collecttime) {
        this.id = id;
        this.sid = sid;
        this.title = title;
        this.poster = poster;
        this.rating = rating;
        this.collecttime = collecttime;
    }

    public Long getId() {
        return id;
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

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    /** The rating as shown, one decimal: 85 gives "8.5", 0 gives "0.0". */
    public String getRatings() {
        // Integer division gives the whole part and the remainder gives the tenths digit, so 123
        // gives "12" + "." + "3" = "12.3". The remainder is a single digit, so 7 becomes "0.7".
        return (rating / 10) + "." + (rating % 10);
    }

    public long getCollecttime() {
        return collecttime;
    }

    public void setCollecttime(long collecttime) {
        this.collecttime = collecttime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

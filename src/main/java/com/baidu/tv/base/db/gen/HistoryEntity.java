/*
 * Holds one history row with fields in the order of HistoryDbHelper's COLUMNS.
 * HistoryDbHelper.findByCAAndWachedTime fills the long constructor from a cursor, and insert
 * copies every getter back into ContentValues. insert uses type together with sid, or with path
 * when sid is null, to find the earlier row of the same item. id has only a getter, so an object
 * from the empty constructor keeps a null id.
 */
package com.baidu.tv.base.db.gen;

/**
 * A watch-history row: what was played, where it stopped and when.
 */
public class HistoryEntity {

    /**
     * insert never writes the new row id back, so only objects read from the table carry one.
     */
    private Long id;
    /**
     * When null, HistoryDbHelper.insert falls back to path to find the earlier row of the item.
     */
    private String sid;
    private String name;
    private String postUrl;
    /** PlayType value: pan 0, t5 1, own 2, yy 3, sv 4. */
    private int type;
    /** When it was watched, in ms. */
    private long watchedTime;
    /**
     * position and total go unchanged into the INTEGER columns of the same name.
     */
    private long position;
    private long total;
    private String site;
    private int episodeIndex;
    /**
     * cataIndex and channelId have only getters, so they are set only through the long
     * constructor.
     */
    private int cataIndex;
    /** Cloud-disk path (pan rows). */
    private String path;
    /** The user whose cloud disk the file is on (pan rows). */
    private String uid;
    private String channelId;

    public HistoryEntity() {
    }

    /**
     * The argument order matches HistoryDbHelper's COLUMNS array, index 0 to 13.
     */
    public HistoryEntity(Long id, String sid, String name, String postUrl, int type,
            long watchedTime, long position, long total, String site, int episodeIndex,
            int cataIndex, String path, String uid, String channelId) {
        this.id = id;
        this.sid = sid;
        this.name = name;
        this.postUrl = postUrl;
        this.type = type;
        this.watchedTime = watchedTime;
        this.position = position;
        this.total = total;
        this.site = site;
        this.episodeIndex = episodeIndex;
        this.cataIndex = cataIndex;
        this.path = path;
        this.uid = uid;
        this.channelId = channelId;
    }

    public Long getId() {
        return id;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getWatchedTime() {
        return watchedTime;
    }

    public void setWatchedTime(long watchedTime) {
        this.watchedTime = watchedTime;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public int getEpisodeIndex() {
        return episodeIndex;
    }

    public void setEpisodeIndex(int episodeIndex) {
        this.episodeIndex = episodeIndex;
    }

    public int getCataIndex() {
        return cataIndex;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getChannelId() {
        return channelId;
    }
}

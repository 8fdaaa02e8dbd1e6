/*
 * Describes one audio track as a track number, a title and a type that is either EMBED or NONE.
 * Titles are stored exactly as given.
 */
package com.baidu.tv.player.model;

/**
 * 视频音轨信息
 */
public class PanVideoTrack {
    /**
     * 音轨类型
     * EMBED 内置音轨
     * NONE 无效音轨
     */
    public enum TrackType {EMBED, NONE}

    private int trackNum;
    private String title;
    /**
     * EMBED by default, so the no-arg constructor yields an embedded track until setType changes
     * it.
     */
    private TrackType type = TrackType.EMBED;

    public PanVideoTrack() {

    }

    public PanVideoTrack(int trackNum, String title, TrackType type) {
        this.trackNum = trackNum;
        this.title = title;
        this.type = type;
    }

    /**
     * Same result as passing TrackType.EMBED to the three-argument constructor.
     */
    public PanVideoTrack(int trackNum, String title) {
        this.type = TrackType.EMBED;
        this.trackNum = trackNum;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getTrackNum() {
        return trackNum;
    }

    public TrackType getType() {
        return type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrackNum(int trackNum) {
        this.trackNum = trackNum;
    }

    public void setType(TrackType type) {
        this.type = type;
    }
}

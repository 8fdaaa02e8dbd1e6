/*
 * Describes one subtitle choice: a track number and title, a type of embedded, external or none,
 * and a path and url left for setters. The two-argument constructor builds embedded entries and
 * renames a Disable title. The no-arg constructor leaves the type EXTERNAL.
 */
package com.baidu.tv.player.model;

/**
 * 视频字幕信息
 */
public class PanVideoSubtitle {
    /**
     * 字幕类型
     * EMBED 内置字幕
     * EXTERNAL 外置字幕
     * NONE 不显示字幕
     */
    public enum SubtitleType {EMBED, EXTERNAL, NONE}

    private String path;
    private int trackNum;
    private String title;
    /**
     * EXTERNAL is the default, so objects made with the no-arg constructor count as external
     * subtitles until setType says otherwise.
     */
    private SubtitleType type = SubtitleType.EXTERNAL;
    private String url;

    public PanVideoSubtitle() {

    }

    /**
     * Takes the type as given, null included; the Disable renaming happens only in the
     * two-argument constructor.
     */
    public PanVideoSubtitle(int trackNum, String title, SubtitleType type) {
        this.trackNum = trackNum;
        this.title = title;
        this.type = type;
    }

    /**
     * 内置字幕
     *
     * @param trackNum
     * @param title
     */
    public PanVideoSubtitle(int trackNum, String title) {
        // The match ignores case, so "disable" or "DISABLE" also become 关; a null title passes
        // through without throwing because the literal is the receiver.
        if ("Disable".equalsIgnoreCase(title)) {
            title = "关";
        }

        this.trackNum = trackNum;
        this.title = title;
        this.type = SubtitleType.EMBED;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public int getTrackNum() {
        return trackNum;
    }

    public SubtitleType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrackNum(int trackNum) {
        this.trackNum = trackNum;
    }

    public void setType(SubtitleType type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

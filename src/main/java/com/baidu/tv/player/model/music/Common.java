/*
 * Base for the music models that can travel through an Android Parcel, holding eleven string
 * fields shared by songs and list entries. The Parcel constructor and writeToParcel move these
 * fields in one fixed order, and each subclass writes this base part first and then its own
 * fields, so reading must follow the same sequence. Apart from getThumb, which maps a null thumb
 * to an empty string, the accessors store and return values unchanged.
 */
package com.baidu.tv.player.model.music;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class Common implements Parcelable {
    private String sid; // 歌曲信息
    private String name; // 歌曲信息
    private String actors; // 歌曲信息
    private String tags; // 歌曲信息
    private String time; // 歌曲信息
    private String score; // 歌曲信息
    private String area; // 歌曲信息
    private String thumb; // 歌曲信息
    private String url; // 歌曲信息
    private String artist_id; // 歌曲信息
    private String code;

    public Common() {
    }

    /**
     * Used by subclass Parcel constructors through super(in); it consumes exactly the eleven
     * strings this class writes, leaving the parcel positioned at the subclass's own fields.
     */
    public Common(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Private, so a subclass's readFromParcel of the same name never replaces it; the order here
     * must match writeToParcel field for field, or every later value lands in the wrong field.
     */
    private void readFromParcel(Parcel in) {
        sid = in.readString();
        name = in.readString();
        actors = in.readString();
        tags = in.readString();
        time = in.readString();
        score = in.readString();
        area = in.readString();
        thumb = in.readString();
        url = in.readString();
        artist_id = in.readString();
        code = in.readString();
    }

    public String getActors() {
        return actors;
    }

    public String getArea() {
        return area;
    }

    public String getArtist_id() {
        return artist_id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getScore() {
        return score;
    }

    public String getSid() {
        return sid;
    }

    public String getTags() {
        return tags;
    }

    /**
     * A null thumb comes back as an empty string; any set value, even an empty one, is returned as
     * is.
     */
    public String getThumb() {
        if (thumb == null) {
            return "";
        }
        return thumb;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setArtist_id(String artist_id) {
        this.artist_id = artist_id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sid);
        dest.writeString(name);
        dest.writeString(actors);
        dest.writeString(tags);
        dest.writeString(time);
        dest.writeString(score);
        dest.writeString(area);
        dest.writeString(thumb);
        dest.writeString(url);
        dest.writeString(artist_id);
        dest.writeString(code);
    }
}

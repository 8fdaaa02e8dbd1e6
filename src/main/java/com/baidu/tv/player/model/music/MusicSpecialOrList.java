/*
 * An entry that adds a type, info, display mode, a flag and a song list to the Common fields and
 * can cross a Parcel. Writing goes base fields, then type, info, displaymode, one flag byte and
 * the typed song list; the Parcel constructor reads them back in that same order, rebuilding each
 * song with Music.CREATOR.
 */
package com.baidu.tv.player.model.music;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MusicSpecialOrList extends Common {
    private int type; // 首页专辑类型 c /*0专辑，1专题，2排行榜，默认为专辑 */
    private String info; // 专题专辑预留字段??
    private String displaymode; // single 单曲，multi 歌单，rank 排行榜
    private boolean is_special; // 是否是专辑
    private int subtype; // subtype：专辑的供应商（ KG-金工，Xiami-虾米 ）
    /**
     * Field initializers run after super(in) returns, so this is a fresh empty list when
     * readFromParcel fills it.
     */
    private ArrayList<Music> songs = new ArrayList<Music>();

    public MusicSpecialOrList() {
    }

    public MusicSpecialOrList(Parcel in) {
        super(in);
        readFromParcel(in);
    }

    private void readFromParcel(Parcel in) {
        type = in.readInt();
        info = in.readString();
        displaymode = in.readString();
        // Written as 1 or 0; any byte other than 1 reads back as false.
        is_special = in.readByte() == 1;
        in.readTypedList(songs, Music.CREATOR);
    }

    public String getDisplaymode() {
        return displaymode;
    }

    public String getInfo() {
        return info;
    }

    public ArrayList<Music> getSongs() {
        return songs;
    }

    public int getType() {
        return type;
    }

    public boolean isIs_special() {
        return is_special;
    }

    public void setDisplaymode(String displaymode) {
        this.displaymode = displaymode;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setIs_special(boolean is_special) {
        this.is_special = is_special;
    }

    public void setSongs(ArrayList<Music> songs) {
        this.songs = songs;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(type);
        dest.writeString(info);
        dest.writeString(displaymode);
        dest.writeByte((byte) (is_special ? 1 : 0));
        dest.writeTypedList(songs);
    }

    public static final Parcelable.Creator<MusicSpecialOrList> CREATOR = new MusicSpecialOrListCreator();
}

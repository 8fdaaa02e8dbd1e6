/*
 * A song record that adds lyric, company, special and info strings to the shared Common fields and
 * can be written to and rebuilt from a Parcel. The base fields go first and these four follow, and
 * CREATOR is what list readers such as MusicSpecialOrList pass in to rebuild each song.
 */
package com.baidu.tv.player.model.music;

import android.os.Parcel;
import android.os.Parcelable;

public class Music extends Common {
    private String lyric; // xian shang ge ci shu ju ,
    private String company;
    private String special;
    private String info;

    public Music() {
        super();
    }

    /**
     * super(in) reads the eleven base strings first; this class's private readFromParcel then
     * reads the next four in the order writeToParcel writes them.
     */
    public Music(Parcel in) {
        super(in);
        readFromParcel(in);
    }

    private void readFromParcel(Parcel in) {
        lyric = in.readString();
        company = in.readString();
        special = in.readString();
        info = in.readString();
    }

    public String getCompany() {
        return company;
    }

    public String getInfo() {
        return info;
    }

    public String getLyric() {
        return lyric;
    }

    public String getSpecial() {
        return special;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(lyric);
        dest.writeString(company);
        dest.writeString(special);
        dest.writeString(info);
    }

    public static final Parcelable.Creator<Music> CREATOR = new MusicCreator();
}

/*
 * Describes one playable episode: index and catid numbers, title, the lnk, pltp, bid, luap and plt
 * values, a url with refer and ua strings, and rst, site and player names. It is Parcelable, so
 * writeToParcel and the Parcel constructor must keep the same fifteen-field order. toString prints
 * only ep and title, which keeps log lines short.
 */
package com.baidu.tv.player.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoEpisodeInfo implements Parcelable {
    private int index;
    private int catid;
    private String title;

    private String lnk;

    private int ep;

    private String pltp;

    private int bid;

    private String luap;

    private int plt;

    private String url;


    /**
     * refer and ua start as empty strings rather than null, so reading them before any setter
     * returns an empty string instead of null.
     */
    private String refer = "";

    private String ua = "";

    private String rst;

    private String site;

    private String player;

    public VideoEpisodeInfo() {

    }

    /**
     * Reads the fifteen fields in exactly the order writeToParcel writes them, with ints and
     * strings interleaved. The field initializers for refer and ua run first and are then
     * overwritten by whatever was parceled, null included.
     */
    VideoEpisodeInfo(Parcel in) {
        index = in.readInt();
        catid = in.readInt();
        title = in.readString();
        lnk = in.readString();
        ep = in.readInt();
        pltp = in.readString();
        bid = in.readInt();
        luap = in.readString();
        plt = in.readInt();
        url = in.readString();
        refer = in.readString();
        ua = in.readString();
        rst = in.readString();
        site = in.readString();
        player = in.readString();
    }

    public static final Parcelable.Creator<VideoEpisodeInfo> CREATOR = new VideoEpisodeInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    public int getBid() {
        return bid;
    }

    public int getCatid() {
        return catid;
    }

    public int getEp() {
        return ep;
    }

    public int getIndex() {
        return index;
    }

    public String getLnk() {
        return lnk;
    }

    public String getLuap() {
        return luap;
    }

    public String getPlayer() {
        return player;
    }

    public int getPlt() {
        return plt;
    }

    public String getPltp() {
        return pltp;
    }

    public String getRefer() {
        return refer;
    }

    public String getRst() {
        return rst;
    }

    public String getSite() {
        return site;
    }

    public String getTitle() {
        return title;
    }

    public String getUa() {
        return ua;
    }

    public String getUrl() {
        return url;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public void setCatid(int catid) {
        this.catid = catid;
    }

    public void setEp(int ep) {
        this.ep = ep;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLnk(String lnk) {
        this.lnk = lnk;
    }

    public void setLuap(String luap) {
        this.luap = luap;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public void setPlt(int plt) {
        this.plt = plt;
    }

    public void setPltp(String pltp) {
        this.pltp = pltp;
    }

    public void setRefer(String refer) {
        this.refer = refer;
    }

    public void setRst(String rst) {
        this.rst = rst;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Prints only ep and title. For example, ep 3 with title "Pilot" gives {ep=3,
        // title='Pilot'} followed by CR LF, so entries logged one after another each sit on their
        // own line.
        return "{" +
                "ep=" + ep +
                ", title='" + title + '\'' +
                "}\r\n";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(index);
        out.writeInt(catid);
        out.writeString(title);
        out.writeString(lnk);
        out.writeInt(ep);
        out.writeString(pltp);
        out.writeInt(bid);
        out.writeString(luap);
        out.writeInt(plt);
        out.writeString(url);
        out.writeString(refer);
        out.writeString(ua);
        out.writeString(rst);
        out.writeString(site);
        out.writeString(player);
    }
}

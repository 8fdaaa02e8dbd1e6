/*
 * Carries one file entry (sid, path, title, size, isdir, category, times, url and dlink) and lets
 * Android pass it between components as a Parcelable. writeToParcel writes the ten fields in a
 * fixed order. The package-private Parcel constructor, reached through PcsCreator via CREATOR,
 * reads them back in that same order.
 */
package com.baidu.tv.player.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Pcs implements Parcelable {
    private String sid;
    private String path;
    private String title;
    private long size;
    private int isdir;
    private int category;
    private String ctime;
    private String mtime;

    private String url;
    private String dlink;

    public Pcs() {

    }

    /**
     * Must read exactly the order writeToParcel writes: three strings, a long, two ints, then four
     * strings. A field moved or added on one side only would shift every later read and mix up
     * values.
     */
    Pcs(Parcel in) {
        sid = in.readString();
        path = in.readString();
        title = in.readString();
        size = in.readLong();
        isdir = in.readInt();
        category = in.readInt();
        ctime = in.readString();
        mtime = in.readString();
        url = in.readString();
        dlink = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild Pcs objects from a Parcel, so
     * it must stay public, static and keep that name.
     */
    public static final Parcelable.Creator<Pcs> CREATOR = new PcsCreator();

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public int getCategory() {
        return category;
    }

    public String getCtime() {
        return ctime;
    }

    public String getDlink() {
        return dlink;
    }

    public int getIsdir() {
        return isdir;
    }

    public String getMtime() {
        return mtime;
    }

    public String getPath() {
        return path;
    }

    public String getSid() {
        return sid;
    }

    public long getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDlink(String dlink) {
        this.dlink = dlink;
    }

    public void setIsdir(int isdir) {
        this.isdir = isdir;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(sid);
        out.writeString(path);
        out.writeString(title);
        out.writeLong(size);
        out.writeInt(isdir);
        out.writeInt(category);
        out.writeString(ctime);
        out.writeString(mtime);
        out.writeString(url);
        out.writeString(dlink);
    }

}

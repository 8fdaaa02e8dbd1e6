/*
 * Pairs an rst key with a display name and makes the pair Parcelable, so lists of it can travel
 * inside VideoEpisode.
 */
package com.baidu.tv.player.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ResolutionName implements Parcelable {
    private String rst;
    private String name;

    public ResolutionName() {

    }

    /**
     * Reads rst then name, the order writeToParcel writes them; changing the order on one side
     * only would swap the two values.
     */
    ResolutionName(Parcel in) {
        rst = in.readString();
        name = in.readString();
    }

    public static final Parcelable.Creator<ResolutionName> CREATOR = new ResolutionNameCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public String getRst() {
        return rst;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRst(String rst) {
        this.rst = rst;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(rst);
        out.writeString(name);
    }


}

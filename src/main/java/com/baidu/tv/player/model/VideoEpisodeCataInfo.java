/*
 * A Parcelable with no content: the Parcel constructor reads nothing and writeToParcel writes
 * nothing, so the two stay in step. CREATOR, which Parcelable requires, rebuilds instances through
 * VideoEpisodeCataInfoCreator.
 */
package com.baidu.tv.player.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One episode category entry of the episodeCata answer. It has no fields its callers read.
 */
public class VideoEpisodeCataInfo implements Parcelable {

    public static final Parcelable.Creator<VideoEpisodeCataInfo> CREATOR = new VideoEpisodeCataInfoCreator();

    public VideoEpisodeCataInfo() {
    }

    VideoEpisodeCataInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

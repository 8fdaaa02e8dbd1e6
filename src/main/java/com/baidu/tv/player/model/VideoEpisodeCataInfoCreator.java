/*
 * Implements Parcelable.Creator for VideoEpisodeCataInfo by calling its Parcel constructor;
 * newArray returns an array of nulls for Android to fill while unparceling.
 */
package com.baidu.tv.player.model;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoEpisodeCataInfoCreator implements Parcelable.Creator<VideoEpisodeCataInfo> {
    @Override
    public VideoEpisodeCataInfo createFromParcel(Parcel source) {
        return new VideoEpisodeCataInfo(source);
    }

    @Override
    public VideoEpisodeCataInfo[] newArray(int size) {
        return new VideoEpisodeCataInfo[size];
    }
}

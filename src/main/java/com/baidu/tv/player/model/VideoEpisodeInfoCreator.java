/*
 * Implements VideoEpisodeInfo.CREATOR, which VideoEpisode passes to createTypedArrayList to
 * rebuild each entry of its items list.
 */
package com.baidu.tv.player.model;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoEpisodeInfoCreator implements Parcelable.Creator<VideoEpisodeInfo> {
    @Override
    public VideoEpisodeInfo createFromParcel(Parcel source) {
        return new VideoEpisodeInfo(source);
    }

    @Override
    public VideoEpisodeInfo[] newArray(int size) {
        return new VideoEpisodeInfo[size];
    }
}

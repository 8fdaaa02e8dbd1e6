/*
 * Implements VideoEpisode.CREATOR: createFromParcel hands the Parcel to VideoEpisode's
 * package-private constructor, which reads both typed lists back.
 */
package com.baidu.tv.player.model;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoEpisodeCreator implements Parcelable.Creator<VideoEpisode> {
    @Override
    public VideoEpisode createFromParcel(Parcel source) {
        return new VideoEpisode(source);
    }

    @Override
    public VideoEpisode[] newArray(int size) {
        return new VideoEpisode[size];
    }
}

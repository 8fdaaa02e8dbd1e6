/*
 * Bundles an episode list with its available resolutions and makes both Parcelable. Each list is
 * written as a typed list and rebuilt with the matching element CREATOR.
 */
package com.baidu.tv.player.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class VideoEpisode implements Parcelable {

    private ArrayList<VideoEpisodeInfo> items;

    private ArrayList<ResolutionName> resolution;

    public VideoEpisode() {

    }

    /**
     * Reads items before resolution, matching writeToParcel; a list written as null comes back as
     * null.
     */
    VideoEpisode(Parcel in) {
        items = in.createTypedArrayList(VideoEpisodeInfo.CREATOR);
        resolution = in.createTypedArrayList(ResolutionName.CREATOR);
    }

    public static final Parcelable.Creator<VideoEpisode> CREATOR = new VideoEpisodeCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<VideoEpisodeInfo> getItems() {
        return items;
    }

    public ArrayList<ResolutionName> getResolution() {
        return resolution;
    }

    public void setItems(ArrayList<VideoEpisodeInfo> items) {
        this.items = items;
    }

    public void setResolution(ArrayList<ResolutionName> resolution) {
        this.resolution = resolution;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // writeTypedList writes each element through its own writeToParcel, so VideoEpisodeInfo
        // and ResolutionName must stay Parcelable.
        out.writeTypedList(items);
        out.writeTypedList(resolution);
    }

}

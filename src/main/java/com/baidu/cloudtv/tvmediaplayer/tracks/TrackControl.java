package com.baidu.cloudtv.tvmediaplayer.tracks;

/**
 * Marker interface for track controls.
 */
public interface TrackControl{
}

/*
 * Rebuilds MusicMulList objects from a Parcel by delegating to its Parcel constructor, and makes
 * arrays of the requested size.
 */
package com.baidu.tv.player.model.music;

import android.os.Parcel;
import android.os.Parcelable;

final class MusicMulListCreator implements Parcelable.Creator<MusicMulList> {

    @Override
    public MusicMulList createFromParcel(Parcel in) {
        return new MusicMulList(in);
    }

    @Override
    public MusicMulList[] newArray(int size) {
        return new MusicMulList[size];
    }
}

/*
 * Rebuilds MusicSpecialOrList objects from a Parcel through its Parcel constructor, and makes
 * arrays of the requested size.
 */
package com.baidu.tv.player.model.music;

import android.os.Parcel;
import android.os.Parcelable;

final class MusicSpecialOrListCreator implements Parcelable.Creator<MusicSpecialOrList> {

    @Override
    public MusicSpecialOrList createFromParcel(Parcel in) {
        return new MusicSpecialOrList(in);
    }

    @Override
    public MusicSpecialOrList[] newArray(int size) {
        return new MusicSpecialOrList[size];
    }
}

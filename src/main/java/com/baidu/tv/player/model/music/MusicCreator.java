/*
 * Parcelable creator for Music. Music(Parcel) must read fields in the same order that Music writes
 * them, and newArray gives an array whose slots start out null.
 */
package com.baidu.tv.player.model.music;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a Music through its Parcel constructor.
 */
final class MusicCreator implements Parcelable.Creator<Music> {

    @Override
    public Music createFromParcel(Parcel in) {
        return new Music(in);
    }

    @Override
    public Music[] newArray(int size) {
        return new Music[size];
    }
}

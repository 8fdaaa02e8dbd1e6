/*
 * Rebuilds Pcs objects from a Parcel for Pcs.CREATOR; newArray returns an array of nulls of the
 * requested size.
 */
package com.baidu.tv.player.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PcsCreator implements Parcelable.Creator<Pcs> {
    @Override
    public Pcs createFromParcel(Parcel source) {
        return new Pcs(source);
    }

    @Override
    public Pcs[] newArray(int size) {
        return new Pcs[size];
    }
}

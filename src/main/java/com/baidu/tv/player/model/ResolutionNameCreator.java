/*
 * Backs ResolutionName.CREATOR: createFromParcel calls the package-private Parcel constructor, so
 * this class must stay in the same package.
 */
package com.baidu.tv.player.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ResolutionNameCreator implements Parcelable.Creator<ResolutionName> {
    @Override
    public ResolutionName createFromParcel(Parcel source) {
        return new ResolutionName(source);
    }

    @Override
    public ResolutionName[] newArray(int size) {
        return new ResolutionName[size];
    }
}

/*
 * Wraps a list of MusicSpecialOrList entries so the whole list can pass through a Parcel as one
 * object; writeToParcel writes it as a typed list and the Parcel constructor reads it back using
 * the entries' CREATOR.
 */
package com.baidu.tv.player.model.music;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MusicMulList implements Parcelable {
    private ArrayList<MusicSpecialOrList> multilist = new ArrayList<MusicSpecialOrList>();

    public MusicMulList() {

    }

    public MusicMulList(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fills the list made by the field initializer, which already exists when the constructor
     * calls this.
     */
    private void readFromParcel(Parcel in) {

        in.readTypedList(multilist, MusicSpecialOrList.CREATOR);
    }

    public ArrayList<MusicSpecialOrList> getMultilist() {
        return multilist;
    }

    public void setMultilist(ArrayList<MusicSpecialOrList> multilist) {
        this.multilist = multilist;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeTypedList(multilist);
    }

    public static final Parcelable.Creator<MusicMulList> CREATOR = new MusicMulListCreator();
}

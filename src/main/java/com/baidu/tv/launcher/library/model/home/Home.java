/*
 * Parcelable wrapper around the tab list. Equality goes through HomeTab.same on the lists, which
 * compares them element by element with HomeTab.equals. The parcel carries only the typed tab
 * list.
 */
package com.baidu.tv.launcher.library.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page: its tabs. Equal homes have equal tabs, so an unchanged answer keeps the pages.
 */
public class Home implements Parcelable {

    public List<HomeTab> tabs;

    public Home() {
    }

    Home(Parcel in) {
        // Reads back what writeToParcel wrote; a null list written by writeTypedList comes back as
        // null.
        tabs = in.createTypedArrayList(HomeTab.CREATOR);
    }

    public List<HomeTab> getTabs() {
        return tabs;
    }

    public void setTabs(List<HomeTab> tabs) {
        this.tabs = tabs;
    }

    @Override
    public boolean equals(Object o) {
        // Two homes with null tabs are equal. hashCode uses the list's own hash, so equal homes
        // hash alike.
        return o instanceof Home && HomeTab.same(tabs, ((Home) o).tabs);
    }

    @Override
    public int hashCode() {
        return tabs == null ? 0 : tabs.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(tabs);
    }

    public static final Parcelable.Creator<Home> CREATOR = new Parcelable.Creator<Home>() {
        @Override
        public Home createFromParcel(Parcel in) {
            return new Home(in);
        }

        @Override
        public Home[] newArray(int size) {
            return new Home[size];
        }
    };
}

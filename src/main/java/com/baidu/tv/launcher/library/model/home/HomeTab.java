/*
 * Parcelable tab with value equality over all four fields, including the tile list, which is
 * compared element by element with HomeTabItem.equals. The static same helper is the null-tolerant
 * comparison the other home models reuse. The parcel order is id, name, index, items, and the
 * Parcel constructor reads them in that order.
 */
package com.baidu.tv.launcher.library.model.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A home tab: id ("apps" and "setting" have their own pages), name, place and tiles.
 */
public class HomeTab implements Parcelable {

    private String tab_id;
    private String tab_name;
    private int tab_index;
    private List<HomeTabItem> tab_items;

    public HomeTab() {
    }

    /**
     * Must read in exactly the order writeToParcel writes, or fields receive each other's bytes.
     */
    HomeTab(Parcel in) {
        tab_id = in.readString();
        tab_name = in.readString();
        tab_index = in.readInt();
        tab_items = in.createTypedArrayList(HomeTabItem.CREATOR);
    }

    public String getTab_id() {
        return tab_id;
    }

    public void setTab_id(String tab_id) {
        this.tab_id = tab_id;
    }

    public String getTab_name() {
        return tab_name;
    }

    public void setTab_name(String tab_name) {
        this.tab_name = tab_name;
    }

    public int getTab_index() {
        return tab_index;
    }

    public void setTab_index(int tab_index) {
        this.tab_index = tab_index;
    }

    public List<HomeTabItem> getTab_items() {
        return tab_items;
    }

    public void setTab_items(List<HomeTabItem> tab_items) {
        this.tab_items = tab_items;
    }

    /**
     * True when both are null; otherwise a.equals(b). For example, same(null, "x") is false and
     * same("x", "x") is true. It is package-private so Home, HomeTabItem and HomeTabItemMessage
     * can share it.
     */
    static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof HomeTab)) {
            return false;
        }
        HomeTab t = (HomeTab) o;
        return same(tab_id, t.tab_id) && same(tab_name, t.tab_name) && tab_index == t.tab_index
                && same(tab_items, t.tab_items);
    }

    @Override
    public int hashCode() {
        // Uses only tab_id, or tab_index when the id is null. These are fields that equals also
        // compares, so equal tabs share a hash, and tabs that differ only in name or tiles collide
        // but stay unequal.
        return tab_id == null ? tab_index : tab_id.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tab_id);
        dest.writeString(tab_name);
        dest.writeInt(tab_index);
        dest.writeTypedList(tab_items);
    }

    public static final Parcelable.Creator<HomeTab> CREATOR = new Parcelable.Creator<HomeTab>() {
        @Override
        public HomeTab createFromParcel(Parcel in) {
            return new HomeTab(in);
        }

        @Override
        public HomeTab[] newArray(int size) {
            return new HomeTab[size];
        }
    };
}

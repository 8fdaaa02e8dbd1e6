/*
 * Tile model that is both a MetroItem, giving its pixel box from its design layout, and a
 * Parcelable. Equality covers every field, including the nested layout and message, so a tile
 * whose text or position changed compares unequal and a reloaded page can be told apart. The
 * parcel writes the primitives first and then the two nested parcelables, and the Parcel
 * constructor reads them back in the same order.
 */
package com.baidu.tv.launcher.library.model.home;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.tv.comm.launcher.metro.MetroItem;
import com.baidu.tv.comm.launcher.metro.MetroLayoutParams;

/**
 * A home (or zone) tile: what it is (type 1000-1006, theme), what a click does (action_type,
 * action_data), where it sits (layout) and what it shows (message).
 */
public class HomeTabItem implements MetroItem, Parcelable {

    private String id;
    private int type;
    private int theme_type;
    private int action_type;
    private String action_data;
    /**
     * Goes into the parcel as an int, 1 or 0, because Parcel is written here with writeInt.
     */
    private boolean disabled;
    private HomeTabItemLayout layout;
    private HomeTabItemMessage message;

    public HomeTabItem() {
    }

    HomeTabItem(Parcel in) {
        id = in.readString();
        type = in.readInt();
        theme_type = in.readInt();
        action_type = in.readInt();
        action_data = in.readString();
        // Any nonzero int reads as true; writeToParcel only writes 1 or 0.
        disabled = in.readInt() != 0;
        // The nested type's class loader is passed so its CREATOR can be found; a null layout
        // written by writeParcelable reads back as null.
        layout = in.readParcelable(HomeTabItemLayout.class.getClassLoader());
        message = in.readParcelable(HomeTabItemMessage.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTheme_type() {
        return theme_type;
    }

    public void setTheme_type(int theme_type) {
        this.theme_type = theme_type;
    }

    public int getAction_type() {
        return action_type;
    }

    public void setAction_type(int action_type) {
        this.action_type = action_type;
    }

    public String getAction_data() {
        return action_data;
    }

    public void setAction_data(String action_data) {
        this.action_data = action_data;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public HomeTabItemLayout getLayout() {
        return layout;
    }

    public void setLayout(HomeTabItemLayout layout) {
        this.layout = layout;
    }

    public HomeTabItemMessage getMessage() {
        return message;
    }

    public void setMessage(HomeTabItemMessage message) {
        this.message = message;
    }

    /** Where the tile goes, in screen pixels; a tile without layout gets an empty box. */
    @Override
    public MetroLayoutParams getLayoutParams(Context context) {
        return layout != null ? layout.toLayoutParams(context) : new MetroLayoutParams(0, 0, 0, 0);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof HomeTabItem)) {
            return false;
        }
        HomeTabItem t = (HomeTabItem) o;
        // The ints and the boolean are compared with ==, while strings and nested objects go
        // through HomeTab.same so that null on both sides counts as a match.
        return HomeTab.same(id, t.id) && type == t.type && theme_type == t.theme_type
                && action_type == t.action_type && HomeTab.same(action_data, t.action_data)
                && disabled == t.disabled && HomeTab.same(layout, t.layout)
                && HomeTab.same(message, t.message);
    }

    @Override
    public int hashCode() {
        // Uses only id, or type when id is null. Both are compared by equals, so equal tiles share
        // a hash.
        return id == null ? type : id.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(type);
        dest.writeInt(theme_type);
        dest.writeInt(action_type);
        dest.writeString(action_data);
        dest.writeInt(disabled ? 1 : 0);
        // Layout goes before message. Changing this order means changing the constructor too, or
        // each nested value is read with the other's CREATOR.
        dest.writeParcelable(layout, flags);
        dest.writeParcelable(message, flags);
    }

    public static final Parcelable.Creator<HomeTabItem> CREATOR = new Parcelable.Creator<HomeTabItem>() {
        @Override
        public HomeTabItem createFromParcel(Parcel in) {
            return new HomeTabItem(in);
        }

        @Override
        public HomeTabItem[] newArray(int size) {
            return new HomeTabItem[size];
        }
    };
}

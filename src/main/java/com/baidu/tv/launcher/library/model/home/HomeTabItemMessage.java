/*
 * Parcelable tile content with field-by-field equality. The id is a boxed Integer, so a missing id
 * stays null rather than turning into 0. Strings are compared through HomeTab.same.
 */
package com.baidu.tv.launcher.library.model.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a tile shows: name, poster and rating of a video, or name, icon and package of an app
 * (id is the app's id in the app store).
 */
public class HomeTabItemMessage implements Parcelable {

    /**
     * Boxed, so "no id" (null) differs from 0.
     */
    private Integer id;
    private String name;
    private String poster;
    private float rating;
    private String package_name;
    private String icon;

    public HomeTabItemMessage() {
    }

    HomeTabItemMessage(Parcel in) {
        // readValue pairs with writeValue, which records a type tag, so a null id comes back as
        // null; readInt could not carry that.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        poster = in.readString();
        rating = in.readFloat();
        package_name = in.readString();
        icon = in.readString();
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof HomeTabItemMessage)) {
            return false;
        }
        HomeTabItemMessage m = (HomeTabItemMessage) o;
        // The rating is compared exactly with ==, so 4.5 and 4.50001 count as different.
        return HomeTab.same(id, m.id) && HomeTab.same(name, m.name) && HomeTab.same(poster, m.poster)
                && rating == m.rating && HomeTab.same(package_name, m.package_name)
                && HomeTab.same(icon, m.icon);
    }

    @Override
    public int hashCode() {
        // Hashes from the name only, with 0 for null. Since equals requires equal names, equal
        // messages hash alike.
        return name == null ? 0 : name.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(poster);
        dest.writeFloat(rating);
        dest.writeString(package_name);
        dest.writeString(icon);
    }

    public static final Parcelable.Creator<HomeTabItemMessage> CREATOR =
            new Parcelable.Creator<HomeTabItemMessage>() {
        @Override
        public HomeTabItemMessage createFromParcel(Parcel in) {
            return new HomeTabItemMessage(in);
        }

        @Override
        public HomeTabItemMessage[] newArray(int size) {
            return new HomeTabItemMessage[size];
        }
    };
}

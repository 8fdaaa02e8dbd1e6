/*
 * Four design-pixel ints with value equality and a parcel form. toLayoutParams is the one
 * conversion: it scales left and width by the horizontal factor and top and height by the vertical
 * one, and HomeTabItem.getLayoutParams calls it for each tile.
 */
package com.baidu.tv.launcher.library.model.home;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.tv.comm.launcher.metro.MetroLayoutParams;
import com.baidu.tv.comm.ui.widget.DimenUtils;

/**
 * Where a tile sits in its MetroView, in design px (scaled to the screen by DimenUtils).
 */
public class HomeTabItemLayout implements Parcelable {

    private int left;
    private int top;
    private int width;
    private int height;

    public HomeTabItemLayout() {
    }

    HomeTabItemLayout(Parcel in) {
        left = in.readInt();
        top = in.readInt();
        width = in.readInt();
        height = in.readInt();
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Each value is scaled on its own, so the box keeps its shape only when the two DimenUtils
     * factors match; every call builds a new MetroLayoutParams.
     */
    public MetroLayoutParams toLayoutParams(Context context) {
        return new MetroLayoutParams(DimenUtils.getDimensionHorizontal(context, left),
                DimenUtils.getDimensionVertical(context, top),
                DimenUtils.getDimensionHorizontal(context, width),
                DimenUtils.getDimensionVertical(context, height));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof HomeTabItemLayout)) {
            return false;
        }
        HomeTabItemLayout l = (HomeTabItemLayout) o;
        return left == l.left && top == l.top && width == l.width && height == l.height;
    }

    @Override
    public int hashCode() {
        // Left 1, top 2, width 3, height 4 give ((1*31+2)*31+3)*31+4 = 31810. Int overflow only
        // wraps the hash, and equal layouts still hash alike.
        return ((left * 31 + top) * 31 + width) * 31 + height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order left, top, width, height must match the Parcel constructor.
        dest.writeInt(left);
        dest.writeInt(top);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Parcelable.Creator<HomeTabItemLayout> CREATOR =
            new Parcelable.Creator<HomeTabItemLayout>() {
        @Override
        public HomeTabItemLayout createFromParcel(Parcel in) {
            return new HomeTabItemLayout(in);
        }

        @Override
        public HomeTabItemLayout[] newArray(int size) {
            return new HomeTabItemLayout[size];
        }
    };
}

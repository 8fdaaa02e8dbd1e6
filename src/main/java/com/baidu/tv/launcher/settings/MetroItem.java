/*
 * Holds an id, a name and an edge rectangle for one tile of a metro layout, and turns that
 * rectangle into MetroLayoutParams for a given context.
 */
package com.baidu.tv.launcher.settings;

import android.content.Context;

import com.baidu.tv.comm.launcher.metro.MetroLayoutParams;
import com.baidu.tv.comm.ui.widget.DimenUtils;
import com.baidu.tv.comm.ui.widget.Orientation;

public class MetroItem implements com.baidu.tv.comm.launcher.metro.MetroItem {

    private String id;

    private String name;

    /**
     * Raw edge values as passed to the constructor; no setter changes them. getLayoutParams
     * converts left and right with the horizontal DimenUtils helper and top and bottom with the
     * vertical one.
     */
    private int left;

    private int top;

    private int right;

    private int bottom;

    public MetroItem(String id, String name, int left, int top, int right, int bottom) {
        this.id = id;
        this.name = name;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public String getId() {
        return id;
    }

    @Override
    public MetroLayoutParams getLayoutParams(Context context) {
        // Every conversion passes Orientation.HORIZONTAL whatever the axis, and a new params
        // object is built from the stored edges on each call, with nothing cached.
        int actLeft = DimenUtils.getDimensionHorizontal(context, left, Orientation.HORIZONTAL);
        int actTop = DimenUtils.getDimensionVertical(context, top, Orientation.HORIZONTAL);
        int actRight = DimenUtils.getDimensionHorizontal(context, right, Orientation.HORIZONTAL);
        int actBottom = DimenUtils.getDimensionVertical(context, bottom, Orientation.HORIZONTAL);
        MetroLayoutParams lp = new MetroLayoutParams(actLeft, actTop, actRight, actBottom);
        return lp;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

}

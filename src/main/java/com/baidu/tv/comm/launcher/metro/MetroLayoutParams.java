/*
 * Frame layout params whose margins hold the tile's offset from the container's top-left corner.
 */
package com.baidu.tv.comm.launcher.metro;

import android.widget.FrameLayout;

/**
 * Position (left, top) and size (width, height) of a tile inside its MetroView, in pixels.
 */
public class MetroLayoutParams extends FrameLayout.LayoutParams {

    public MetroLayoutParams(int left, int top, int width, int height) {
        super(width, height);
        // With no gravity set, FrameLayout places the child at its left and top margins, so these
        // act as coordinates.
        this.leftMargin = left;
        this.topMargin = top;
    }

    public int getLeft() {
        return leftMargin;
    }

    public int getTop() {
        return topMargin;
    }
}

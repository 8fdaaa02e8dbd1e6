/*
 * Describes one tile with its text data and a rectangle. The rectangle is stored in design pixels
 * and converted to device pixels only when the metro layout asks for it through getLayoutParams,
 * so the stored numbers never depend on the screen.
 */
package com.baidu.tv.launcher.library.model.music;

import android.content.Context;

import com.baidu.tv.comm.launcher.metro.MetroItem;
import com.baidu.tv.comm.launcher.metro.MetroLayoutParams;
import com.baidu.tv.comm.ui.widget.DimenUtils;

/**
 * One music home tile. qs names what it opens (album, newsongs, hots, hotsingers); the screen
 * places it with setLayoutParams, in design px of a 1280x720 screen.
 */
public class MusicItem implements MetroItem {

    private String qs;
    private String name;
    private String poster;

    /**
     * This is the design-px rectangle. All four values stay 0 until setLayoutParams runs, which
     * yields a tile of zero size.
     */
    private int left, top, width, height;

    public String getQs() {
        return qs;
    }

    public void setQs(String qs) {
        this.qs = qs;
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

    public void setLayoutParams(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    @Override
    public MetroLayoutParams getLayoutParams(Context context) {
        // Horizontal values (left, width) and vertical values (top, height) are scaled separately
        // by DimenUtils. This way left and width follow the screen's width, and top and height
        // follow its height.
        return new MetroLayoutParams(DimenUtils.getDimensionHorizontal(context, left),
                DimenUtils.getDimensionVertical(context, top),
                DimenUtils.getDimensionHorizontal(context, width),
                DimenUtils.getDimensionVertical(context, height));
    }
}

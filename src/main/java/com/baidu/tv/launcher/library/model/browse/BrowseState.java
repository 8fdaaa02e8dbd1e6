/*
 * Mutable holder for a saved scroll place. All three ints start at 0, so an unset state has a view
 * type that is neither 11 nor 12.
 */
package com.baidu.tv.launcher.library.model.browse;

/**
 * Where a cloud-disk view stood: which view (11 list, 12 thumbs), the first visible
 * position and its top offset.
 */
public class BrowseState {

    private int frgmentType;
    private int pos;
    private int top;

    public int getFrgmentType() {
        return frgmentType;
    }

    public void setFrgmentType(int frgmentType) {
        this.frgmentType = frgmentType;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }
}

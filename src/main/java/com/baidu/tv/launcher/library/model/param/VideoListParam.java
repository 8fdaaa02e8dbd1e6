/*
 * Extends the page window with the list's action and its filter. Unlike the page size, action can
 * still be changed after construction. w stays null until setW is called, so callers must set it
 * explicitly.
 */
package com.baidu.tv.launcher.library.model.param;

/**
 * A page of a channel or filter list: the list's action, size items from start, and the
 * filter w (condition values joined by "+", empty for none).
 */
public class VideoListParam extends PageParam {

    private int action;
    private String w;

    public VideoListParam(int action, int size, int start) {
        super(size, start);
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getW() {
        return w;
    }

    public void setW(String w) {
        this.w = w;
    }
}

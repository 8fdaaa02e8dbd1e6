/*
 * Holds a page window. size is fixed at construction, while start can be moved with setStart to
 * step through later pages.
 */
package com.baidu.tv.launcher.library.model.param;

/**
 * A page of a list: size items from start.
 */
public class PageParam {

    private final int size;
    private int start;

    public PageParam(int size, int start) {
        this.size = size;
        this.start = start;
    }

    public int getSize() {
        return size;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }
}

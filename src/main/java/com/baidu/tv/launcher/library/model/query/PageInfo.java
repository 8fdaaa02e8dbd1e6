/*
 * Adds the channel, which is fixed at construction, and the filter w, which stays null until setW
 * is called. size and start come from PageParam, where only start can move.
 */
package com.baidu.tv.launcher.library.model.query;

import com.baidu.tv.launcher.library.model.param.PageParam;

/**
 * A page of a channel list: the channel, size items from start, and the filter w.
 */
public class PageInfo extends PageParam {

    private final int channel;
    private String w;

    public PageInfo(int channel, int size, int start) {
        super(size, start);
        this.channel = channel;
    }

    public int getChannel() {
        return channel;
    }

    public String getW() {
        return w;
    }

    public void setW(String w) {
        this.w = w;
    }
}

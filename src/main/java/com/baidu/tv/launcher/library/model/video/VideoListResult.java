/*
 * Wraps a page of search results in one items property, which is null until setItems is called.
 */
package com.baidu.tv.launcher.library.model.video;

import java.util.ArrayList;

/**
 * A page of search results.
 */
public class VideoListResult {

    private ArrayList<VideoItem> items;

    public ArrayList<VideoItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<VideoItem> items) {
        this.items = items;
    }
}

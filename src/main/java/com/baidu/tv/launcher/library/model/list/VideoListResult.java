/*
 * Holds one page as an ArrayList of VideoListItem, returned as the same list. items is null until
 * set, so callers should check it before iterating.
 */
package com.baidu.tv.launcher.library.model.list;

import com.baidu.tv.base.db.gen.VideoListItem;

import java.util.ArrayList;

/**
 * A page of a video list (channel list, filter list, one special).
 */
public class VideoListResult {

    private ArrayList<VideoListItem> items;

    public ArrayList<VideoListItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<VideoListItem> items) {
        this.items = items;
    }
}

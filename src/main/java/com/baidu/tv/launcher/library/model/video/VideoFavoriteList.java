/*
 * Pairs a page of favourite items with a total. total is stored separately from items, so it need
 * not equal items.size(), and a page can hold fewer items than the total.
 */
package com.baidu.tv.launcher.library.model.video;

import com.baidu.tv.base.db.gen.VideoListItem;

import java.util.ArrayList;

/**
 * A page of the account's favourites and their total.
 */
public class VideoFavoriteList {

    private int total;
    private ArrayList<VideoListItem> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<VideoListItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<VideoListItem> items) {
        this.items = items;
    }
}

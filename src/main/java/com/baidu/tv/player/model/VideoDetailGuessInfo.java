/*
 * Wraps a list of VideoListItem entries behind one get/set pair; the list is null until setItems
 * is called.
 */
package com.baidu.tv.player.model;

import com.baidu.tv.base.db.gen.VideoListItem;

import java.util.List;

public class VideoDetailGuessInfo {

    private List<VideoListItem> items;

    public List<VideoListItem> getItems() {
        return items;
    }

    public void setItems(List<VideoListItem> items) {
        this.items = items;
    }

}

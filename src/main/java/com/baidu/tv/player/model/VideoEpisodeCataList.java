/*
 * Wraps a list of VideoEpisodeCataInfo entries behind one get/set pair; items is null until
 * setItems is called.
 */
package com.baidu.tv.player.model;

import java.util.List;

public class VideoEpisodeCataList {
    private List<VideoEpisodeCataInfo> items;

    public List<VideoEpisodeCataInfo> getItems() {
        return items;
    }

    public void setItems(List<VideoEpisodeCataInfo> items) {
        this.items = items;
    }
}

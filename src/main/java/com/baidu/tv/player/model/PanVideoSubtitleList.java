/*
 * Wraps a list of subtitle entries behind one get/set pair; items is null until setItems is
 * called.
 */
package com.baidu.tv.player.model;

import java.util.List;

public class PanVideoSubtitleList {

    private List<PanVideoSubtitle> items;

    public List<PanVideoSubtitle> getItems() {
        return items;
    }

    public void setItems(List<PanVideoSubtitle> items) {
        this.items = items;
    }
}

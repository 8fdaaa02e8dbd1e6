/*
 * Wraps the word list in one items property, which stays null until setItems is called.
 */
package com.baidu.tv.launcher.library.model.video;

import java.util.List;

/**
 * The recommended search words.
 */
public class RecommendResult {

    private List<RecommendItem> items;

    public List<RecommendItem> getItems() {
        return items;
    }

    public void setItems(List<RecommendItem> items) {
        this.items = items;
    }
}

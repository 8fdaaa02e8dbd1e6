/*
 * Holds a zone page's tiles as HomeTabItem, the same type as home tiles, so they compare, parcel
 * and lay out the same way.
 */
package com.baidu.tv.launcher.library.model.list;

import com.baidu.tv.launcher.library.model.home.HomeTabItem;

import java.util.List;

/**
 * The tiles of a zone page.
 */
public class ZoneList {

    private List<HomeTabItem> items;

    public List<HomeTabItem> getItems() {
        return items;
    }

    public void setItems(List<HomeTabItem> items) {
        this.items = items;
    }
}

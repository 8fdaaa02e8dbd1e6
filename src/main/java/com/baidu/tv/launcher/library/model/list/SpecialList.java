/*
 * Holds the specials. items stays null until set and the getter returns the same list, so changes
 * made to it show in this object.
 */
package com.baidu.tv.launcher.library.model.list;

import java.util.List;

/**
 * Answer of the specials list request.
 */
public class SpecialList {

    private List<SpecialListItem> items;

    public List<SpecialListItem> getItems() {
        return items;
    }

    public void setItems(List<SpecialListItem> items) {
        this.items = items;
    }
}

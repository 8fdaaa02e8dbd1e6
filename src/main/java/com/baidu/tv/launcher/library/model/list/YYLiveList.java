/*
 * Holds a page of rooms together with the category list. items is typed as ArrayList while
 * categories is a List, and both stay null until set and are returned as the same objects.
 */
package com.baidu.tv.launcher.library.model.list;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of YY live rooms, with the categories there are.
 */
public class YYLiveList {

    private ArrayList<YYLiveItem> items;
    private List<YYLiveCategory> categories;

    public ArrayList<YYLiveItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<YYLiveItem> items) {
        this.items = items;
    }

    public List<YYLiveCategory> getCategories() {
        return categories;
    }

    public void setCategories(List<YYLiveCategory> categories) {
        this.categories = categories;
    }
}

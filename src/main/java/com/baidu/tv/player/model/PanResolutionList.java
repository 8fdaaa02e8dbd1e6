/*
 * Wraps a list of VideoRst items behind one get/set pair; the list is null until setItems is
 * called.
 */
package com.baidu.tv.player.model;

import java.util.ArrayList;

public class PanResolutionList {

    private ArrayList<VideoRst> items;

    public ArrayList<VideoRst> getItems() {
        return items;
    }

    public void setItems(ArrayList<VideoRst> items) {
        this.items = items;
    }
}

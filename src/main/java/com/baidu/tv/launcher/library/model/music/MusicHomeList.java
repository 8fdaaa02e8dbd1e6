/*
 * Wraps the home screen's tile list in a single items property, which stays null until setItems is
 * called.
 */
package com.baidu.tv.launcher.library.model.music;

import java.util.List;

/**
 * Answer of the music home request: the tiles of the music home screen.
 */
public class MusicHomeList {

    private List<MusicItem> items;

    public List<MusicItem> getItems() {
        return items;
    }

    public void setItems(List<MusicItem> items) {
        this.items = items;
    }
}

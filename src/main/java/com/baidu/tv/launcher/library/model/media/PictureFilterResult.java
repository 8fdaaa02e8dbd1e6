/*
 * Holds a picture list and a selection as plain properties. The list is written through
 * setMusicList and read through getPictureList, and both touch the same field.
 */
package com.baidu.tv.launcher.library.model.media;

import com.baidu.tv.base.db.gen.PicInfo;

import java.util.List;

/**
 * The pictures picked out of a cloud-disk page, and the one selected.
 */
public class PictureFilterResult {

    private List<PicInfo> pictureList;
    /**
     * An unset selection reads as 0.
     */
    private int selection;

    public List<PicInfo> getPictureList() {
        return pictureList;
    }

    /** Named like AudioSet's setter, which this mirrors for pictures. */
    public void setMusicList(List<PicInfo> pictureList) {
        this.pictureList = pictureList;
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }
}

/*
 * Carries a clicked list entry's context between screens as three plain properties. Nothing checks
 * them, so a caller reads back exactly what was set, and an unset field stays null.
 */
package com.baidu.tv.launcher.library.model.media;

import com.baidu.tv.player.model.Pcs;

import java.util.ArrayList;

/**
 * What a click in a cloud-disk file list hands on: the list, the clicked position and the
 * look way.
 */
public class MediaListParams {

    private ArrayList<Pcs> mList;
    /**
     * The clicked position is held as text rather than as an index.
     */
    private String position;
    private String mLookWay;

    public ArrayList<Pcs> getmList() {
        return mList;
    }

    public void setmList(ArrayList<Pcs> mList) {
        this.mList = mList;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getmLookWay() {
        return mLookWay;
    }

    public void setmLookWay(String mLookWay) {
        this.mLookWay = mLookWay;
    }
}

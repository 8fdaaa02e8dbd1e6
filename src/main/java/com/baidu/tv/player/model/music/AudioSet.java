/*
 * Holds a list of music records, a list of Pcs entries and an int selection as one mutable value;
 * nothing links the three fields, both lists stay null until set and selection starts at 0.
 */
package com.baidu.tv.player.model.music;

import com.baidu.tv.base.db.gen.MusicInfo;
import com.baidu.tv.player.model.Pcs;

import java.util.List;

public class AudioSet {

    private List<MusicInfo> musicList;

    private List<Pcs> pcsList;

    private int selection;

    public AudioSet() {
        super();
    }

    public List<MusicInfo> getMusicList() {
        return musicList;
    }

    public List<Pcs> getPcsList() {
        return pcsList;
    }

    public int getSelection() {
        return selection;
    }

    public void setMusicList(List<MusicInfo> musicList) {
        this.musicList = musicList;
    }

    public void setPcsList(List<Pcs> pcsList) {
        this.pcsList = pcsList;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }
}

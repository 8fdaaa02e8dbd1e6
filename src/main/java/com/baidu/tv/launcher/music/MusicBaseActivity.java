/*
 * Shared base for the music screens: it turns a list of Music results into a playlist and opens
 * MusicPlayerActivity on it. fillMusicList converts each entry into a MusicInfo and keeps only
 * those with both a sid and a link. playMusicList clears the music database, stores that filtered
 * list there and starts the player. The intent carries only the selection index, the type and
 * paging values; the songs themselves go through MusicDbHelper.
 */
package com.baidu.tv.launcher.music;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.util.UrlEncoder;
import com.baidu.tv.base.db.MusicDbHelper;
import com.baidu.tv.base.db.gen.MusicInfo;
import com.baidu.tv.comm.ui.activity.AbsProgressBaseActivity;
import com.baidu.tv.player.model.music.AudioSet;
import com.baidu.tv.player.model.music.Common;
import com.baidu.tv.player.model.music.Music;
import com.baidu.tv.player.MusicPlayerActivity;

import java.util.LinkedList;
import java.util.List;

public class MusicBaseActivity extends AbsProgressBaseActivity {

    /**
     * Returns fillObj after replacing its music list and selecting index 0, or null when either
     * argument is null; the context is not used. Example: three results of which one has no url
     * yield a two-entry list.
     */
    protected static AudioSet fillMusicList(Context context, List<Music> res,
            AudioSet fillObj) {

        AudioSet holder = fillObj;
        if (res == null || holder == null) {
            holder = null;
        } else {
            LinkedList<MusicInfo> musiclist = new LinkedList<MusicInfo>();
            for (Common file : res) {
                MusicInfo music = new MusicInfo();
                music.setId(null);
                music.setSid(file.getSid());
                music.setTitle(file.getName());
                music.setActors(file.getActors());
                music.setThumbs(file.getThumb());
                music.setDlink(file.getUrl());
                Logger2.i("music dlink = " + music.getDlink() + "; sid = " + music.getSid()
                        + "; title = " + music.getTitle());

                // Entries missing a sid or a link are dropped, so the list can end up empty even
                // when res was not.
                if (!UrlEncoder.isEmpty(music.getSid()) && !UrlEncoder.isEmpty(music.getDlink())) {
                    musiclist.add(music);
                }
            }
            holder.setMusicList(musiclist);
            holder.setSelection(0);
        }
        return holder;
    }

    /**
     * Does nothing for a null or empty list, or when every entry was filtered out, so callers get
     * no sign that playback did not start.
     */
    protected void playMusicList(List<Music> list, int type) {
        if (list == null || list.isEmpty()) {
            return;
        }

        Intent intent = new Intent(this, MusicPlayerActivity.class);
        AudioSet musicApplier = null;
        // init playlist
        MusicDbHelper.deleteAll(this);
        // Playback only proceeds when the table is empty after clearing; any leftover rows make
        // the method return without starting the player.
        int count = MusicDbHelper.getCount(this);
        if (0 == count) {
            musicApplier = new AudioSet();
            fillMusicList(this, list, musicApplier);
            if (musicApplier.getMusicList() == null || musicApplier.getMusicList().isEmpty()) {
                return;
            }

            MusicDbHelper.insertList(this, musicApplier.getMusicList());

            int nowCount = MusicDbHelper.getCount(this);
            if (nowCount != 0 && musicApplier != null) {
                // The new-task flag is set only when the insert left rows in the table.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        } else {
            return;
        }

        // The selection is 0 here, as set by fillMusicList.
        int pcsIndex = musicApplier.getSelection();
        intent.putExtra("pcs_index", pcsIndex);
        intent.putExtra("music_type", type);
        intent.putExtra("music_start", 0);
        intent.putExtra("music_limit", 20);
        startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

}

/*
 * Routes a clicked cloud-disk file by its category. Videos go straight to the video player. Music
 * and pictures are queued from the surrounding list into the music or picture database and opened
 * at the clicked item. listOf falls back to a list of just the clicked file when the given list
 * lacks it, and start adds the new-task flag when the context isn't an Activity.
 */
package com.baidu.tv.launcher.pan;

import android.content.Context;
import android.content.Intent;

import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.db.MusicDbHelper;
import com.baidu.tv.base.db.PicDbHelper;
import com.baidu.tv.base.db.gen.MusicInfo;
import com.baidu.tv.base.util.ToastUtil;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.model.media.MediaListParams;
import com.baidu.tv.launcher.library.model.media.PictureFilterResult;
import com.baidu.tv.launcher.pan.pic.ImageSlideActivity;
import com.baidu.tv.launcher.pan.pic.ImageSlideFromFlowActivity;
import com.baidu.tv.launcher.pan.pic.ImageSlideFromShaftActivity;
import com.baidu.tv.player.MusicPlayerActivity;
import com.baidu.tv.player.VideoPlayerActivity;
import com.baidu.tv.player.content2.PlayType;
import com.baidu.tv.player.model.Pcs;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Opens a clicked cloud-disk file: a video in the player, a music file in the music player with
 * the list's music as its queue, a picture in the picture browser over the list's pictures.
 */
public class PanClickRouter {

    private static final int CATEGORY_VIDEO = 1;
    private static final int CATEGORY_AUDIO = 2;
    private static final int CATEGORY_IMAGE = 3;

    /** Music rows the music player pages by. */
    private static final int MUSIC_LIMIT = 20;

    /** A file of a media tab (pcs/listStream). */
    public static void doClickAction(Context context, Pcs pcs, MediaListParams params) {
        // No folder path, so a picture opens in the shaft browser and the music player gets a null
        // pcs_path.
        doClickAction(context, pcs, params, null);
    }

    /** folderPath: the folder the list shows, or null for a media tab. */
    public static void doClickAction(Context context, Pcs pcs, MediaListParams params, String folderPath) {
        // A null context or file does nothing; unknown categories only show a toast.
        if (context == null || pcs == null) {
            return;
        }
        switch (pcs.getCategory()) {
            case CATEGORY_VIDEO:
                playVideo(context, pcs);
                break;
            case CATEGORY_AUDIO:
                playAudio(context, pcs, params, folderPath);
                break;
            case CATEGORY_IMAGE:
                showPictures(context, pcs, params, folderPath);
                break;
            default:
                ToastUtil.show(context, context.getString(R.string.pan_file_unsupported));
                break;
        }
    }

    private static void playVideo(Context context, Pcs pcs) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        // Only the file itself goes to the player, with the pan play type; the rest of the list
        // isn't passed.
        intent.putExtra("pan", pcs);
        intent.putExtra("play_type", PlayType.pan.getType());
        start(context, intent);
    }

    private static void playAudio(Context context, Pcs pcs, MediaListParams params, String folderPath) {
        List<Pcs> list = listOf(pcs, params);
        List<MusicInfo> musicList = new LinkedList<MusicInfo>();
        int index = 0;
        // Only music files join the queue, in list order, and index becomes the clicked file's
        // place among them: in [video, song A, picture, song B], clicking B gives index 1.
        for (Pcs item : list) {
            if (item.getCategory() != CATEGORY_AUDIO) {
                continue;
            }
            if (item == pcs) {
                index = musicList.size();
            }
            MusicInfo info = new MusicInfo();
            info.setSid(item.getSid());
            info.setTitle(item.getTitle());
            info.setDlink(item.getDlink());
            info.setPath(item.getPath());
            musicList.add(info);
        }
        // The stored queue is replaced as a whole, so its rows are exactly this list's music.
        MusicDbHelper.deleteAll(context);
        MusicDbHelper.insertList(context, musicList);
        Logger2.d("pan music " + musicList.size() + " index " + index);

        Intent intent = new Intent(context, MusicPlayerActivity.class);
        intent.putExtra("pcs_index", index);
        intent.putExtra("music_type", 0);
        intent.putExtra("pan_music_type", -1);
        // the player adds the limit before asking, so its first page starts after the list's
        intent.putExtra("music_start", list.size() - MUSIC_LIMIT);
        intent.putExtra("music_limit", MUSIC_LIMIT);
        intent.putExtra("pcs_path", folderPath);
        intent.putExtra("pcs_look_way", params != null ? params.getmLookWay() : null);
        start(context, intent);
    }

    private static void showPictures(Context context, Pcs pcs, MediaListParams params, String folderPath) {
        List<Pcs> list = listOf(pcs, params);
        PictureFilterResult result = ImageSlideActivity.pictureFilter(context, list,
                new PictureFilterResult());
        int index = 0;
        // Counts the pictures before the clicked file: in [picture, video, picture], clicking the
        // last one gives 1.
        for (Pcs item : list) {
            if (item == pcs) {
                break;
            }
            if (item.getCategory() == CATEGORY_IMAGE) {
                index++;
            }
        }
        PicDbHelper.deleteAll(context);
        // Only the filtered picture list is stored, replacing what was there.
        PicDbHelper.insertList(context, result.getPictureList());

        // A folder listing opens the flow browser and a media tab opens the shaft browser.
        Intent intent = new Intent(context, folderPath != null ? ImageSlideFromFlowActivity.class
                : ImageSlideFromShaftActivity.class);
        intent.putExtra("index", index);
        // the next page of the listing starts after what is loaded
        intent.putExtra("totalsize", list.size());
        intent.putExtra("lookway", params != null ? params.getmLookWay() : null);
        intent.putExtra("path", folderPath);
        start(context, intent);
    }

    private static List<Pcs> listOf(Pcs pcs, MediaListParams params) {
        // The clicked file is looked up with contains, so it must be in the list for its
        // neighbours to be queued; otherwise both callers end with index 0.
        if (params != null && params.getmList() != null && params.getmList().contains(pcs)) {
            return params.getmList();
        }
        List<Pcs> single = new ArrayList<Pcs>();
        single.add(pcs);
        return single;
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            // Android requires this flag to start an activity from a context that isn't an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

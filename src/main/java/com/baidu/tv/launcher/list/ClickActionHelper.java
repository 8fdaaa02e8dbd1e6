/*
 * Turns a tile's action_type into an explicit Intent for one activity, attaches the action data
 * and tile details as extras, and starts it on the given context. The constants are the only codes
 * the switch knows, and each maps to exactly one activity class. Control runs one way: pick the
 * class, stop early on an unknown code, then fill the extras and start.
 */
package com.baidu.tv.launcher.list;

import android.content.Context;
import android.content.Intent;

import com.baidu.tv.base.Logger2;
import com.baidu.tv.launcher.appmgr.InstalledActivity;
import com.baidu.tv.launcher.appmgr.RecomAppListActivity;
import com.baidu.tv.launcher.library.model.home.HomeTabItem;
import com.baidu.tv.launcher.music.MusicMainActivity;
import com.baidu.tv.launcher.pan.PanLauncherActivity;
import com.baidu.tv.launcher.recentwatched.RecentWatchedActivity;
import com.baidu.tv.launcher.video.detail.VideoDetailActivity;

/**
 * Opens the screen a home or zone tile names by its action_type. These codes are the ones the
 * content server sends; action_data is what each screen reads (noted per code). The screen gets
 * the extras action_type, action_data, action_id (tile id), action_name (tile name) and
 * action_bg (tile picture). An unknown code, e.g. 0 on the apps tab's own tiles, opens nothing.
 */
public class ClickActionHelper {

    /** Video detail; action_data: sid. */
    public static final int ACTION_DETAIL = 100;
    /** Channel grid; action_data: the channel's data (e.g. "movie"). */
    public static final int ACTION_LIST = 120;
    /** Grid with a type column; action_data: JSON array of {name, action_type, action_data}. */
    public static final int ACTION_FILTER_LIST = 121;
    /** Short videos; action_data: the channel's data. */
    public static final int ACTION_SHORT_VIDEO = 123;
    /** All specials. */
    public static final int ACTION_SPECIALS = 130;
    /** One special; action_data: special id. */
    public static final int ACTION_SPECIAL = 131;
    /** Zone page of tiles; action_data: zone id. */
    public static final int ACTION_ZONE = 140;
    /** Operation web page; action_data: its URL. */
    public static final int ACTION_OPERATION = 150;
    /** Live app; action_data: JSON {id, package_name, desc, icon}. */
    public static final int ACTION_LIVE_APP = 160;
    /** YY live rooms; action_data: category value. */
    public static final int ACTION_YY_LIVE = 161;
    /** Music home. */
    public static final int ACTION_MUSIC = 170;
    /** Recently watched. */
    public static final int ACTION_RECENT = 180;
    /** My favourites. */
    public static final int ACTION_FAVORITES = 181;
    /** Cloud disk. */
    public static final int ACTION_CLOUD_DISK = 182;
    /** Installed apps. */
    public static final int ACTION_APPS_INSTALLED = 190;
    /** Recommended apps. */
    public static final int ACTION_APPS_RECOMMEND = 191;

    /**
     * item may be null, in which case only action_type and action_data are sent. For example,
     * doClickAction(ctx, 100, "123", tile) opens VideoDetailActivity with sid "123" plus the five
     * action extras.
     */
    public static void doClickAction(Context context, int action_type, String action_data,
            HomeTabItem item) {
        Intent intent = new Intent();
        switch (action_type) {
            case ACTION_DETAIL:
                intent.setClass(context, VideoDetailActivity.class);
                // Only the detail screen also gets sid as its own extra, under the key that screen
                // reads. The same value still travels as action_data below.
                intent.putExtra("sid", action_data);
                break;
            case ACTION_LIST:
                // The remaining cases only pick the class; each screen reads what it needs from
                // action_data and the other extras.
                intent.setClass(context, ListActivity.class);
                break;
            case ACTION_FILTER_LIST:
                intent.setClass(context, FilterListActivity.class);
                break;
            case ACTION_SHORT_VIDEO:
                intent.setClass(context, VideoListLackActivity.class);
                break;
            case ACTION_SPECIALS:
                intent.setClass(context, SpecialsActivity.class);
                break;
            case ACTION_SPECIAL:
                intent.setClass(context, SpecialActivity.class);
                break;
            case ACTION_ZONE:
                intent.setClass(context, ZoneActivity.class);
                break;
            case ACTION_OPERATION:
                intent.setClass(context, OperationActivity.class);
                break;
            case ACTION_LIVE_APP:
                intent.setClass(context, LiveActivity.class);
                break;
            case ACTION_YY_LIVE:
                intent.setClass(context, YYLiveActivity.class);
                break;
            case ACTION_MUSIC:
                intent.setClass(context, MusicMainActivity.class);
                break;
            case ACTION_RECENT:
                intent.setClass(context, RecentWatchedActivity.class);
                break;
            case ACTION_FAVORITES:
                intent.setClass(context, MyFavoritesListActivity.class);
                break;
            case ACTION_CLOUD_DISK:
                intent.setClass(context, PanLauncherActivity.class);
                break;
            case ACTION_APPS_INSTALLED:
                intent.setClass(context, InstalledActivity.class);
                break;
            case ACTION_APPS_RECOMMEND:
                intent.setClass(context, RecomAppListActivity.class);
                break;
            default:
                // Unknown codes log and return before any extra is set, so nothing is started.
                Logger2.d("ClickActionHelper: no screen for action_type " + action_type);
                return;
        }
        // Every known code gets action_type and action_data. action_data may be null and is passed
        // on unchanged.
        intent.putExtra("action_type", action_type);
        intent.putExtra("action_data", action_data);
        // Tile extras are optional. Without item, no action_id is sent; without its message,
        // neither action_name nor action_bg is sent. Screens must therefore allow them to be
        // missing.
        if (item != null) {
            intent.putExtra("action_id", item.getId());
            if (item.getMessage() != null) {
                intent.putExtra("action_name", item.getMessage().getName());
                intent.putExtra("action_bg", item.getMessage().getPoster());
            }
        }
        // The activity is started only after all extras are attached.
        context.startActivity(intent);
    }
}

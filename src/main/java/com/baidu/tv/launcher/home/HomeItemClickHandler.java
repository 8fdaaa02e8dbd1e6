/*
 * Turns a click on a home tab item into navigation. Three fixed item ids open the recent-watched,
 * favorites and PanLauncherActivity screens. Every other item goes to ClickActionHelper with its
 * action type and data.
 */
package com.baidu.tv.launcher.home;

import android.content.Context;
import android.content.Intent;

import com.baidu.tv.launcher.library.model.home.HomeTabItem;
import com.baidu.tv.launcher.list.ClickActionHelper;
import com.baidu.tv.launcher.list.MyFavoritesListActivity;
import com.baidu.tv.launcher.pan.PanLauncherActivity;
import com.baidu.tv.launcher.recentwatched.RecentWatchedActivity;

public class HomeItemClickHandler {

    /**
     * Matching uses the item id only, so action_type and action_data are ignored for the three
     * fixed ids. A null id reaches ClickActionHelper, because each string literal is the receiver
     * of equals.
     */
    private static void dispatchClick(final Context context, final String id, final int action_type, final String action_data, final HomeTabItem item) {
        //匹配itemid和启动最近播放
        if ("lastv".equals(id)) {
            Intent intent = new Intent(context, RecentWatchedActivity.class);
            context.startActivity(intent);
        } else if ("favv".equals(id)) { //我的收藏
            Intent intent = new Intent(context, MyFavoritesListActivity.class);
            context.startActivity(intent);
        } else if ("diskv".equals(id)) {
            Intent intent = new Intent(context, PanLauncherActivity.class);
            context.startActivity(intent);
        }
        //其他按照列表跳转逻辑走
        else {
            ClickActionHelper.doClickAction(context, action_type, action_data, item);
        }
    }

    public static void onClick(Context context, HomeTabItem item) {
        // A null item does nothing.
        if (item != null) {
            final String id = item.getId();
            final int action_type = item.getAction_type();
            final String action_data = item.getAction_data();
            dispatchClick(context, id, action_type, action_data, item);
        }
    }
}

/*
 * Starts VideoPlayerActivity for the YY live room that was clicked.
 */
package com.baidu.tv.launcher.list;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.baidu.tv.launcher.library.model.list.YYLiveItem;
import com.baidu.tv.player.PlayerConsts;
import com.baidu.tv.player.VideoPlayerActivity;

/**
 * A YY live room plays in the player (play_type 3, YY).
 */
class YYLiveItemClickListener implements OnItemClickListener {
    final YYLiveActivity activity;

    YYLiveItemClickListener(YYLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position is used directly as an index into the activity's adapter.
        YYLiveItem item = activity.adapter.getItem(position);
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        intent.putExtra("play_type", 3);
        // The room's sid, ssid and name go under the PlayerConsts YY keys; the player reads them
        // along with play_type.
        intent.putExtra(PlayerConsts.INTENT_YY_CHANNEL, item.getSid());
        intent.putExtra(PlayerConsts.INTENT_YY_SSID, item.getSsid());
        intent.putExtra(PlayerConsts.INTENT_YY_NAME, item.getName());
        activity.startActivity(intent);
    }
}

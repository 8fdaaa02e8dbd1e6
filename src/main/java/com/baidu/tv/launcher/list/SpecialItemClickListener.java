/*
 * One listener class serves two screens. The specials index uses onItemClick, which opens
 * SpecialActivity with the special's id, background and name as extras. A special's page uses
 * onClick, which opens VideoDetailActivity by sid. The activity field holds whichever screen built
 * it.
 */
package com.baidu.tv.launcher.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.tv.base.db.gen.VideoListItem;
import com.baidu.tv.launcher.library.model.list.SpecialListItem;
import com.baidu.tv.launcher.video.detail.VideoDetailActivity;

/**
 * On the specials index a special opens its page; on a special's page a video (the clicked
 * view's tag) opens its detail.
 */
class SpecialItemClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {
    final Activity activity;

    SpecialItemClickListener(SpecialActivity activity) {
        this.activity = activity;
    }

    SpecialItemClickListener(SpecialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Works only when built with a SpecialsActivity, because it reads that activity's
        // specialsAdapter through a cast.
        SpecialListItem item = ((SpecialsActivity) activity).specialsAdapter.getItem(position);
        Intent intent = new Intent(activity, SpecialActivity.class);
        intent.putExtra("action_data", item.getId());
        intent.putExtra("action_bg", item.getBg());
        intent.putExtra("spcialListItemName", item.getName());
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The tag is the VideoListItem that SpecialListAdapter sets on each item view when
        // binding.
        VideoListItem item = (VideoListItem) v.getTag();
        Intent intent = new Intent(activity, VideoDetailActivity.class);
        intent.putExtra("sid", item.getSid());
        activity.startActivity(intent);
    }
}

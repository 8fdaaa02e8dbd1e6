/*
 * Reacts to focus on a thumbnail container. On gain it shows the progress text and bar, marks the
 * cell's film name selected and zooms the enclosing cell in. On loss it hides those views,
 * deselects the name and zooms the cell out.
 */
package com.baidu.tv.launcher.recentwatched;

import android.view.View;

import com.baidu.tv.device.DeviceUtils;
import com.baidu.tv.base.Logger2;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.animation.AnimatorUtils;

class RowFocusChangeListener implements View.OnFocusChangeListener{
    final RecentWatchedTimelineListAdapter adapter;
    RowFocusChangeListener(RecentWatchedTimelineListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onFocusChange(View view, boolean hasFoucs) {
        if (hasFoucs) {
            Logger2.d("hasFocus = " + hasFoucs);

            view.findViewById(R.id.progressText).setVisibility(View.VISIBLE);
            view.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            ((View) view.getParent()).findViewById(R.id.film_name).setSelected(true);
            // The selector background is set only on focus gain and only on non-pad devices;
            // losing focus does not reset it.
            if (!DeviceUtils.checkIsPad(adapter.context)) {
                ((View) view.getParent()).findViewById(R.id.gridview_item_img)
                        .setBackgroundResource(R.drawable.time_line_img_bg_selector);
            }
            AnimatorUtils.recentWatchedAnimatorZoomIn((View) view.getParent());
        } else {
            Logger2.d("hasFocus = " + hasFoucs);
            view.findViewById(R.id.progressText).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.progressBar).setVisibility(View.INVISIBLE);
            ((View) view.getParent()).findViewById(R.id.film_name).setSelected(false);
            AnimatorUtils.recentWatchedAnimatorZoomOut((View) view.getParent());
        }
    }
}

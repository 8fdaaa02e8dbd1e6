/*
 * Handles a click on a range button, whose tag (set by refreshCataText) is the absolute group
 * index. The group becomes current, the event is logged and the group loads.
 */
package com.baidu.tv.launcher.video.detail;

import android.view.View;

import com.baidu.tv.base.statistics.StatisticsAgent;

class CataClickListener implements View.OnClickListener {

    final BaseEpisodeView owner;

    CataClickListener(BaseEpisodeView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        owner.cataIndex = index;
        owner.rangePageIndex = owner.cataPageIndex;
        StatisticsAgent.onEvent(owner.context, "Video_detail_cata", "cata");
        // Key code -1 with no target episode focuses the button at the earlier selectedBtnIndex.
        owner.getEpisodeData(owner.cataIndex, -1, -1);

    }
}

/*
 * Click handler that records an "about"/"ok" statistics event for the information activity, then
 * calls show on that activity's noticeLoader with the activity passed in.
 */
package com.baidu.tv.launcher.settings;

import android.view.View;

import com.baidu.tv.base.statistics.StatisticsAgent;

class AboutDialogClickListener implements View.OnClickListener {
    final InfomationActivity activity;

    AboutDialogClickListener(InfomationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StatisticsAgent
                .onEvent(this.activity, "about", "ok");
        this.activity.noticeLoader.show(this.activity);
    }
}

/*
 * Handles both buttons of the filter grid's menu dialog. The dialog is always dismissed first;
 * then the clicked view's id picks the action, and each action is recorded as a statistics event
 * before it runs.
 */
package com.baidu.tv.launcher.list;

import android.content.Intent;
import android.view.View;

import com.baidu.tv.base.CommonDialog;
import com.baidu.tv.base.statistics.StatisticsAgent;
import com.baidu.tv.hd.R;

/**
 * The MENU dialog of the filter grid: search opens online search, select the condition picker.
 */
class FilterDialogClickListener implements View.OnClickListener {
    final FilterListActivity activity;
    final CommonDialog dialog;

    FilterDialogClickListener(FilterListActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        switch (v.getId()) {
            case R.id.btn_search:
                StatisticsAgent.onEvent(activity, "Video_filterlist", "menu_onlinesearch");
                // Online search is opened by an implicit action string, so whichever activity
                // handles that action is started.
                activity.startActivity(new Intent("search.online.onlinesearch"));
                break;
            case R.id.btn_select:
                StatisticsAgent.onEvent(activity, "Video_filterlist", "menu_showfilter");
                activity.openFilterSelect();
                break;
            // Any other view only closes the dialog.
            default:
                break;
        }
    }
}

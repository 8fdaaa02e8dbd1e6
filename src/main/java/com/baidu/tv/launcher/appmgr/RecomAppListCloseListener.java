/*
 * Click listener that closes the given list activity by calling finish on it.
 */
package com.baidu.tv.launcher.appmgr;

import android.view.View;

class RecomAppListCloseListener implements View.OnClickListener {

    final RecomAppListActivity activity;

    RecomAppListCloseListener(RecomAppListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

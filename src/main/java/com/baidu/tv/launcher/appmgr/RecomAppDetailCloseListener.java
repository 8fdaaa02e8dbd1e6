/*
 * Click listener that closes the given detail activity by calling finish on it.
 */
package com.baidu.tv.launcher.appmgr;

import android.view.View;

class RecomAppDetailCloseListener implements View.OnClickListener {

    final RecomAppDetailActivity activity;

    RecomAppDetailCloseListener(RecomAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

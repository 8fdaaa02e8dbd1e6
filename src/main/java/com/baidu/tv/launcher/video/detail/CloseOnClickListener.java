/*
 * Closes the detail screen on click, reporting RESULT_OK to the caller first.
 */
package com.baidu.tv.launcher.video.detail;

import android.app.Activity;
import android.view.View;

class CloseOnClickListener implements View.OnClickListener {

    final VideoDetailActivity activity;

    CloseOnClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}

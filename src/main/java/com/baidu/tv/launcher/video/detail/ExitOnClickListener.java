/*
 * Finishes the detail screen with RESULT_OK on click, the same as the close listener.
 */
package com.baidu.tv.launcher.video.detail;

import android.app.Activity;
import android.view.View;

class ExitOnClickListener implements View.OnClickListener {

    final VideoDetailActivity activity;

    ExitOnClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}

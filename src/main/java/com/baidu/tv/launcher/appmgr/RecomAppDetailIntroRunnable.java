/*
 * Adjusts the detail screen from the intro text's line count. Two lines or fewer hide the
 * expand/collapse control. Longer text makes it the up-focus target of all three action views.
 * Either way the poster then loads and the first action takes focus. A TextView reports zero lines
 * until it is laid out, so running this earlier would always hide the control.
 */
package com.baidu.tv.launcher.appmgr;

import android.view.View;

import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.model.appmgr.RecoAppInfo;

class RecomAppDetailIntroRunnable implements Runnable {

    final RecomAppDetailActivity activity;
    final RecoAppInfo info;

    RecomAppDetailIntroRunnable(RecomAppDetailActivity activity, RecoAppInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void run() {
        if (activity.introText.getLineCount() <= 2) {
            activity.introExpandCollapse.setVisibility(View.GONE);
        } else {
            // Without this, pressing up from an action would skip the expand/collapse control.
            activity.firstActionView.setNextFocusUpId(R.id.app_detail_intro_expandcollapse);
            activity.secondActionView.setNextFocusUpId(R.id.app_detail_intro_expandcollapse);
            activity.thirdActionView.setNextFocusUpId(R.id.app_detail_intro_expandcollapse);
        }
        RecomAppDetailActivity.loadPoster(activity, info.getPoster());
        activity.firstActionView.requestFocus();
    }
}

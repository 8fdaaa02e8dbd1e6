/*
 * Holds the InstalledActivity and finishes it on any click of the view it is set on.
 */
package com.baidu.tv.launcher.appmgr;

import android.view.View;

/**
 * On a pad the title image is the back button.
 */
class TitleImageClickListener implements View.OnClickListener {

    final InstalledActivity activity;

    TitleImageClickListener(InstalledActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

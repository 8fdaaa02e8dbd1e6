package com.baidu.tv.launcher.appmgr;

import android.view.Gravity;
import android.view.View;

/**
 * Enters selection mode: the menu with the pin and uninstall buttons shows and the grid shows
 * check boxes.
 */
class MenuTipClickListener implements View.OnClickListener {

    final InstalledActivity activity;

    MenuTipClickListener(InstalledActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.contentLayout.setGravity(Gravity.LEFT);
        activity.menuLayout.setVisibility(View.VISIBLE);
        activity.menuTipLayout.setVisibility(View.GONE);
        activity.showCheck();
    }
}

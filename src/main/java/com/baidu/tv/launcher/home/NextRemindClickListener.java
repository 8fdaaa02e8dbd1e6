/*
 * Closes the dependency dialog without changing any preference, so the dialog can appear again on
 * a later connection check.
 */
package com.baidu.tv.launcher.home;

import android.view.View;

class NextRemindClickListener implements View.OnClickListener {
    final TvDependDialog dialog;

    NextRemindClickListener(TvDependDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismissAllowingStateLoss();
    }
}

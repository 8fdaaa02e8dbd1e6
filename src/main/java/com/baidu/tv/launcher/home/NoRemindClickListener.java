/*
 * Stores false under the no-remind preference, then closes the dialog;
 * QrCodeDialog.checkConnection reads that preference with a default of true and shows the dialog
 * only while it is true.
 */
package com.baidu.tv.launcher.home;

import android.view.View;

import com.baidu.tv.base.util.PrefsHelper;

class NoRemindClickListener implements View.OnClickListener {
    final TvDependDialog dialog;

    NoRemindClickListener(TvDependDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PrefsHelper.putBoolean(v.getContext(), "NO_REMIND_PREFERENCE_KEY", false);
        this.dialog.dismissAllowingStateLoss();
    }
}

/*
 * Dialog window for TvDependDialog: when a close is requested, it runs the base handling and then
 * closes the owning fragment, allowing state loss.
 */
package com.baidu.tv.launcher.home;

import android.app.Activity;

import com.baidu.tv.base.TvDialog;

final class TvDependDialogWindow extends TvDialog {
    final TvDependDialog dialog;

    TvDependDialogWindow(TvDependDialog dialog, Activity activity, int i) {
        super(activity, i);
        this.dialog = dialog;
    }

    @Override
    protected void onCloseRequested() {
        super.onCloseRequested();
        this.dialog.dismissAllowingStateLoss();
    }
}

/*
 * Makes the QR dialog exit on two Back presses. Each Back release adds one to the dialog's
 * backPressCount; the first press shows an exit toast and schedules a reset after 2000 ms, and a
 * second press inside that window finishes the host activity. Every key event is reported as
 * consumed.
 */
package com.baidu.tv.launcher.home;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.KeyEvent;

import com.baidu.tv.base.util.ToastUtil;
import com.baidu.tv.hd.R;

class QrCodeKeyListener implements DialogInterface.OnKeyListener {
    final QrCodeDialog dialog;

    QrCodeKeyListener(QrCodeDialog dialog) {
        this.dialog = dialog;
    }

    public boolean onKey(DialogInterface dialog2, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            this.dialog.backPressCount++;
            if (this.dialog.backPressCount == 1) {
                ToastUtil
                        .show(this.dialog.getActivity(), this.dialog.getString(R.string.exit_toast));
            }
            // Example: Back at 0 ms gives a count of 1 and a toast; Back again at 1500 ms gives 2
            // and finishes the activity, while a press at 2500 ms would start again from 0.
            if (this.dialog.backPressCount >= 2) {
                this.dialog.getActivity().finish();
            } else {
                new Handler().postDelayed(new ResetBackPressRunnable(this), 2000);
            }
        }
        return true;
    }
}

/*
 * Remote-key handler set on the QR dialog's TvDialog. It switches on the keyCode argument, not on
 * event.getKeyCode(), and for the listed keys it closes the QR fragment.
 */
package com.baidu.tv.launcher.home;

import android.view.KeyEvent;

import com.baidu.tv.base.OnRemoteKeyListener;
import com.baidu.tv.base.TvDialog;

class QrCodeRemoteKeyListener implements OnRemoteKeyListener {
    final QrCodeDialog dialog;

    QrCodeRemoteKeyListener(QrCodeDialog dialog) {
        this.dialog = dialog;
    }

    public boolean onRemoteKey(TvDialog qCDialog, int keyCode, KeyEvent event) {
        boolean result = false;
        // Back, the D-pad keys and Enter close the dialog and are consumed. Other keys
        // return false and pass on.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // Allowing state loss lets the close go through even if the key arrives after the
                // activity has saved its state.
                this.dialog.dismissAllowingStateLoss();
                result = true;
                break;
        }
        return result;
    }
}

/*
 * Routes key events from the virtual keyboard device to an optional remote-key listener before the
 * normal dialog handling; keys from other devices take the usual path. The flag records whether
 * the listener took a remote BACK press. When it did, the matching release is swallowed instead of
 * closing the dialog.
 */
package com.baidu.tv.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

/**
 * A dialog that also takes keys sent from a remote input device (one with no hardware: the
 * virtual keyboard id, as the phone helper's injected keys have). Those go first to the
 * OnRemoteKeyListener; a remote BACK left unhandled is a close request.
 */
public class TvDialog extends Dialog {

    private OnRemoteKeyListener remoteKeyListener;
    private boolean remoteBackHandled;

    public TvDialog(Context context, int theme) {
        super(context, theme);
    }

    public TvDialog(Activity activity, int theme) {
        super(activity, theme);
    }

    public void setOnRemoteKeyListener(OnRemoteKeyListener listener) {
        this.remoteKeyListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getDeviceId() == KeyCharacterMap.VIRTUAL_KEYBOARD) {
            // The listener sees only key-down events; releases of other remote keys go on to
            // super.
            if (event.getAction() == KeyEvent.ACTION_DOWN && remoteKeyListener != null
                    && remoteKeyListener.onRemoteKey(this, event.getKeyCode(), event)) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    // Marks the press so that its ACTION_UP, which the listener never sees, does
                    // not close the dialog.
                    remoteBackHandled = true;
                }
                return true;
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    remoteBackHandled = false;
                } else if (event.getAction() == KeyEvent.ACTION_UP && !remoteBackHandled) {
                    onCloseRequested();
                }
                // Both halves of a remote BACK are consumed here, so Dialog's own back handling
                // never runs for them.
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /** A close request from the remote: the dialog goes. */
    protected void onCloseRequested() {
        dismiss();
    }
}

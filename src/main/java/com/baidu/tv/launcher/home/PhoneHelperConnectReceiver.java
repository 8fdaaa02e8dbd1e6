/*
 * Broadcast receiver that QrCodeDialog registers between onStart and onStop. On the phone-helper
 * connected action it asks the dialog to check the connection, and it ignores every other action.
 */
package com.baidu.tv.launcher.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PhoneHelperConnectReceiver extends BroadcastReceiver {
    final QrCodeDialog dialog;

    PhoneHelperConnectReceiver(QrCodeDialog dialog) {
        this.dialog = dialog;
    }

    public void onReceive(Context context, Intent intent) {
        String act = intent.getAction();
        if ("com.baidu.tv.app.phonehelper.connected".equals(act)) {
            this.dialog.checkConnection();
        }
    }
}

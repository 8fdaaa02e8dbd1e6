/*
 * Handler on a given Looper that decodes client messages for WebNotificationManagerService.
 * msg.what selects register, unregister, show, cancel or dispatch; the bundle carries packageName
 * and appId, and arg1 and arg2 carry integer ids. Each case either changes the service's mWebApps
 * entries, which pair package names with reply Messengers, or calls one of the service's
 * notification methods. Messages are handled one at a time on the looper's thread, so these
 * changes happen in arrival order.
 */
package com.baidu.htmlNotification;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

final class ServiceHandler extends Handler {
    /**
     * Shared service whose mWebApps entries and notification methods every case uses.
     */
    final WebNotificationManagerService service;

    ServiceHandler(WebNotificationManagerService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1: // register client
            Bundle registerBd = msg.getData();
            String appName = registerBd.getString("packageName");
            Log.d("WebNotificationManagerService",
                    "handleMessage::MSG_REGISTER_CLIENT Messenger=" + msg.replyTo + " packageName="
                            + appName);
            // Both the package name and a reply Messenger are required; otherwise the message is
            // only logged.
            if (appName != null && msg.replyTo != null) {
                service.mWebApps.put(appName, msg.replyTo);
            }
            break;
        case 2: // unregister client
            Bundle unRegisterBd = msg.getData();
            String softName = unRegisterBd.getString("packageName");
            Log.d("WebNotificationManagerService", "handleMessage::MSG_UNREGISTER_CLIENT packageName=" + softName);
            if (softName != null) {
                service.mWebApps.remove(softName);
                // Removing the last registered client stops the service, and the check also runs
                // when the removed name was never registered.
                if (service.mWebApps.isEmpty()) {
                    service.stopSelf();
                }
            }
            break;
        case 3: // show notification
            Bundle bundle = msg.getData();
            String appId = bundle.getString("appId");
            String packgeName = bundle.getString("packageName");
            boolean isUrl = bundle.getBoolean("isUrl", false);
            
            // For show, arg1 is the replace id and arg2 the hash code; a zero hash code or missing
            // appId drops the message, while a null packageName is passed through.
            int nReplaceId = msg.arg1;
            int nHashCode = msg.arg2;
            Log.d("WebNotificationManagerService", "handleMessage::MSG_SHOW_NOTIFICATION packgeName=" + packgeName
                    + " appId=" + appId +" replaceId="+nReplaceId+" hashCode="+nHashCode);
            
            if (appId != null && nHashCode != 0) {
                service.showNotification(packgeName, appId, nReplaceId,nHashCode, isUrl);
            }
            break;
        case 4: // cancel notification
            bundle = msg.getData();
            String sPackageName = bundle.getString("packageName");
            String sAppId = bundle.getString("appId");
            // Cancel reads the hash code from arg1, not arg2 as show does, and needs a non-null
            // packageName.
            nHashCode = msg.arg1;
            Log.d("WebNotificationManagerService", "handleMessage::MSG_SHOW_NOTIFICATION packageName="
                    + sPackageName + " hashCode=" + nHashCode);
            if (sPackageName != null && nHashCode != 0) {
                service.cancelNotification(sPackageName, nHashCode);
            }
            break;
        case 5: // dispatch event
                bundle=msg.getData();
                String name = bundle.getString("packageName");
                String id= bundle.getString("appId");
                // For dispatch, arg1 is the replace id and arg2 the event code; only appId is
                // required.
                int replaceId = msg.arg1;
                int event = msg.arg2;
                Log.d("WebNotificationManagerService", "handleMessage::MSG_DISPATCH_EVENT packgeName=" + name
                        + " appId=" + id +" replaceId="+replaceId+" event="+event);
                
                if(id !=null){
                    service.dispatchEvent(name, id, replaceId, event);
                }
                break;
        default:
            // Unknown what values go to the base Handler.
            super.handleMessage(msg);
        }
    }

}

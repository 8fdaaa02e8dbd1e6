/*
 * Reacts to the result of a client update check. When the reported status is 1, it opens an update
 * screen over the home activity and passes the whole ClientUpdateInfo as the "clientInfo" extra. A
 * forceUpdate of "1" opens the forced-update screen through startActivityForResult with request
 * code 10, so the home activity can react when that screen returns. Any other value opens the
 * optional update dialog with a plain startActivity. Errors, exceptions and fetched raw results
 * are only logged.
 */
package com.baidu.tv.launcher.home;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.clientupdate.ClientUpdateCallback;
import com.baidu.clientupdate.model.ClientUpdateInfo;
import com.baidu.clientupdate.model.UpdateInfo;
import com.baidu.clientupdate.model.UpdateResult;
import com.baidu.tv.base.Logger2;
import com.baidu.tv.launcher.settings.update.SettingUpdateDialogActivity;
import com.baidu.tv.launcher.settings.update.SettingUpdateForceActivity;

import org.json.JSONObject;

class ClientUpdateListener implements ClientUpdateCallback {
    final HomePageActivity activity;

    ClientUpdateListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(ClientUpdateInfo clientInfo, UpdateInfo updateInfo, UpdateResult result) {
        Logger2.d("onCompleted ...");
        // An empty status skips both screens; a status that is not a number makes Integer.valueOf
        // throw NumberFormatException.
        if (!TextUtils.isEmpty(clientInfo.status)
                && Integer.valueOf(clientInfo.status) == 1) {
            if ("1".equals(clientInfo.forceUpdate)) {
                Logger2.d("force update...");
                Intent forceActivity = new Intent(this.activity.getApplicationContext(),
                        SettingUpdateForceActivity.class);
                forceActivity.putExtra("clientInfo", clientInfo);
                this.activity.startActivityForResult(forceActivity, 10);
            } else {
                Logger2.d("not force update...");
                Intent updateActivity = new Intent(this.activity.getApplicationContext(),
                        SettingUpdateDialogActivity.class);
                updateActivity.putExtra("clientInfo", clientInfo);
                this.activity.startActivity(updateActivity);
            }
        }
    }

    @Override
    public void onError(JSONObject error) {
        Logger2.d("onError...");
    }

    @Override
    public void onException(JSONObject exception) {
        Logger2.d("onException ...");
    }

    @Override
    public void onFetched(JSONObject result) {
        Logger2.d("result: " + result.toString());
    }
}

/*
 * Receives the result of an update check run for an UpdateCheckTask. When the reported status says
 * a new version exists, it flags the task's fragment and marks its update tile. A null result is
 * ignored, and the error, exception and fetch callbacks are empty.
 */
package com.baidu.tv.launcher.home;

import android.text.TextUtils;

import com.baidu.clientupdate.ClientUpdateCallback;
import com.baidu.tv.base.Logger2;

import org.json.JSONObject;

class UpdateCheckListener implements ClientUpdateCallback {
    final UpdateCheckTask owner;
    UpdateCheckListener(UpdateCheckTask updateCheckTask) {
        owner = updateCheckTask;
    }

    @Override
    public void onCompleted(com.baidu.clientupdate.model.ClientUpdateInfo result,
                            com.baidu.clientupdate.model.UpdateInfo type, com.baidu.clientupdate.model.UpdateResult errorCode) {
        Logger2.d("onCompleted ...");
        if (result== null ) {
            return;
        }
        // The status arrives as a string and is parsed to an int for the comparison.
        String ver = result.status;

        // Only a non-empty value equal to 1 sets hasNewVersion on the fragment and puts the badge
        // on the update tile; any other value does nothing.
        if (!TextUtils.isEmpty(ver) && Integer.valueOf(ver) == 1) {
            Logger2.d( "check new version..." );
            owner.fragment.hasNewVersion = true;
            owner.fragment.markUpdateAvailable();
        }
    }

    @Override
    public void onException(JSONObject error) {

    }

    @Override
    public void onError(JSONObject error) {

    }

    @Override
    public void onFetched(JSONObject result) {

    }

}

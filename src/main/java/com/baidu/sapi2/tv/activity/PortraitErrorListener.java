/*
 * Error listener for the portrait request. It ends the login the same way as the success path,
 * only without storing a portrait.
 */
package com.baidu.sapi2.tv.activity;

import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.volley.ErrorListener;
import com.baidu.tv.volley.VolleyError;

/**
 * The portrait could not be had: the login still finishes, with the default portrait.
 */
class PortraitErrorListener implements ErrorListener {
    final LoginActivity activity;
    final String bduss;
    final String uid;

    PortraitErrorListener(LoginActivity activity, String bduss, String uid) {
        this.activity = activity;
        this.bduss = bduss;
        this.uid = uid;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Written before onLoginSuccess, as on the success path, so login_uid is set whichever
        // listener fires.
        PreferenceNames.putString(activity, "login_uid", uid);
        activity.onLoginSuccess(bduss, uid);
    }
}

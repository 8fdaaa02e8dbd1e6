/*
 * Handles a failed home page request for the splash screen. After the base error handling it still
 * reports the request as finished, so the splash can move on without home data and
 * HomePageActivity then requests the data itself.
 */
package com.baidu.tv.launcher.home;

import android.content.Context;

import com.baidu.tv.base.net.BaseErrorListener;
import com.baidu.tv.volley.VolleyError;

class SplashErrorListener extends BaseErrorListener {
    final SplashActivity splashActivity;

    SplashErrorListener(SplashActivity splashActivity, Context context) {
        super(context);
        this.splashActivity = splashActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        splashActivity.onHomeDataReady();
    }
}

/*
 * Receives a successful home page response for the splash screen and stores the data on it before
 * signalling readiness, so startHome2 can pass the data on.
 */
package com.baidu.tv.launcher.home;

import com.baidu.tv.launcher.library.model.home.Home;
import com.baidu.tv.volley.ResponseListener;

class HomeResponseListener implements ResponseListener<Home> {
    final SplashActivity splashActivity;
    HomeResponseListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onResponse(Home data) {
        splashActivity.home = data;
        splashActivity.onHomeDataReady();
    }
}

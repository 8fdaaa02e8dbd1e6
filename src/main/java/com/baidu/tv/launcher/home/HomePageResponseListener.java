/*
 * Receives the home page response for HomePageActivity and picks either the real data or the
 * bundled data. It records which one was used through setHomeLoadState, then hands the result to
 * the activity's static showHome.
 */
package com.baidu.tv.launcher.home;

import com.baidu.tv.base.Logger2;
import com.baidu.tv.launcher.library.model.home.Home;
import com.baidu.tv.volley.ResponseListener;

class HomePageResponseListener implements ResponseListener<Home> {
    final HomePageActivity activity;

    HomePageResponseListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Home home) {
        // An empty tab list counts as a failed load, and the bundled assets JSON is shown instead.
        if (home == null || home.getTabs() == null || home.getTabs().isEmpty()) {
            home = HomePageActivity.readAssetsJson2Pager(activity);
            this.activity.setHomeLoadState(false);
        } else {
            this.activity.setHomeLoadState(true);
        }
        // Runs for both real and fallback data.
        HomePageActivity.showHome(this.activity, home);
        // Logged after showHome, so the message shows the data that was actually displayed,
        // fallback included.
        Logger2.d("onResponse(" + home.toString() + ")");
    }
}

/*
 * Handles a failed home-data request: after the base listener's own handling it marks the home
 * load as failed, and if no pager adapter exists yet it builds a Home from the bundled assets JSON
 * and shows that instead.
 */
package com.baidu.tv.launcher.home;

import android.content.Context;

import com.baidu.tv.base.net.BaseErrorListener;
import com.baidu.tv.launcher.library.model.home.Home;
import com.baidu.tv.volley.VolleyError;

class HomeErrorListener extends BaseErrorListener {
    final HomePageActivity activity;

    HomeErrorListener(HomePageActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        this.activity.setHomeLoadState(false);
        if (this.activity.adapter == null) {
            Home home = HomePageActivity.readAssetsJson2Pager(activity);
            HomePageActivity.showHome(this.activity, home);
        }
    }
}

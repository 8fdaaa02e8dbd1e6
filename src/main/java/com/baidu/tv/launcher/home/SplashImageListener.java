package com.baidu.tv.launcher.home;

import com.baidu.tv.base.util.PrefsHelper;
import com.baidu.tv.volley.VolleyError;
import com.baidu.tv.volley.toolbox.ImageContainer;
import com.baidu.tv.volley.toolbox.ImageListener;

/**
 * Saves the splash URL only after its image has loaded, so a failed download keeps the old URL and
 * the fetch is tried again on the next config.
 */
class SplashImageListener implements ImageListener {

    /** The url. */
    final String url;

    /** The outer. */
    final SplashResponseListener outer;

    /**
     * Instantiates a new splash image listener.
     *
     * @param outer the outer
     * @param url the url
     */
    SplashImageListener(SplashResponseListener outer, String url) {
        this.outer = outer;
        this.url = url;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.baidu.tv.volley.toolbox.ImageListener#onErrorResponse(com.baidu.tv.volley
     * .VolleyError)
     */
    @Override
    public void onErrorResponse(VolleyError error) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.baidu.tv.volley.toolbox.ImageListener#onResponse(com.baidu
     * .tv
     * .volley.toolbox.ImageContainer, boolean)
     */
    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        // A container without a bitmap does not count as loaded.
        if (response != null && response.getBitmap() != null) {
            outer.activity.splashUrl = url;
            PrefsHelper.putString(outer.activity.getBaseContext(), "com.baidu.tv.launcher.KEY_SPLASH_URL",
                    outer.activity.splashUrl);
        }
    }
}

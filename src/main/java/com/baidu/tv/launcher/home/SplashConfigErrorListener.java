/*
 * Connects the failure path of the splash config request to SplashActivity. The base listener
 * handles the error with the given context, and then the activity is told the config is ready,
 * just as on success.
 */
package com.baidu.tv.launcher.home;

import android.content.Context;

import com.baidu.tv.base.net.BaseErrorListener;
import com.baidu.tv.volley.VolleyError;

/**
 * Error listener for the splash config request.
 */
class SplashConfigErrorListener extends BaseErrorListener {
    
    /** The activity. */
    final SplashActivity activity;

    /**
     * Instantiates a new splash config error listener.
     *
     * @param activity the activity
     * @param context the context
     */
    SplashConfigErrorListener(SplashActivity activity, Context context) {
        // The context goes only to BaseErrorListener. The activity is kept separately for the
        // onConfigReady callback.
        super(context);
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.baidu.tv.base.net.BaseErrorListener#onErrorResponse(com.baidu.tv.volley
     * .VolleyError)
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        // Readiness is also reported on failure, after the base handling, so the splash flow goes
        // on without a config.
        activity.onConfigReady();
    }
}

/*
 * Error handler for the recommend request. After the base listener's handling, it logs the failure
 * and stops the fragment's loading animation, so the spinner does not keep running.
 */
package com.baidu.tv.launcher.search.online;

import android.content.Context;

import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.net.BaseErrorListener;
import com.baidu.tv.volley.VolleyError;

class RecommendErrorListener extends BaseErrorListener {

    final RecommendFragment fragment;

    RecommendErrorListener(RecommendFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        Logger2.d("VolleyErrorListener...");
        fragment.stopProgressAnim();
    }
}

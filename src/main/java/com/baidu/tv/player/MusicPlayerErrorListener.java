/*
 * Error listener for the player's paging requests: it runs the base error handling, then has the
 * activity reset its load-more state.
 */
package com.baidu.tv.player;

import android.content.Context;

import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.net.BaseErrorListener;
import com.baidu.tv.volley.VolleyError;

class MusicPlayerErrorListener extends BaseErrorListener {

    final MusicPlayerActivity activity;
    MusicPlayerErrorListener(MusicPlayerActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        Logger2.e("onErrorResponse ...");
        activity.errorLoadMore();
    }

}

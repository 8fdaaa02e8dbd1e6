/*
 * A thin launcher-side wrapper in which both methods forward to the PanApi singleton. The caller's
 * map is passed on untouched, along with a null error listener.
 */
package com.baidu.tv.launcher.library.api;

import android.content.Context;

import com.baidu.tv.player.api.PanApi;
import com.baidu.tv.player.model.pan.PcsResult;
import com.baidu.tv.volley.ResponseListener;

import java.util.HashMap;

/**
 * The cloud disk's lists for the launcher: a folder, or the files of one type. They are the
 * player's PanApi requests; failures go to the default error handling.
 */
public class PcsApi {

    /**
     * Eager singleton, returned by ApiFactory.getApi(1).
     */
    private static final PcsApi sInstance = new PcsApi();

    private PcsApi() {
    }

    static PcsApi getInstance() {
        return sInstance;
    }

    /** params: path, start, limit, by, order */
    public void getPcsList(Context context, ResponseListener<PcsResult> listener,
            HashMap<String, String> params) {
        // null fills the error listener slot, so callers of either method get no failure callback
        // from this class.
        PanApi.getInstance().getPcsList(context, listener, null, params);
    }

    /** params: type (image, audio, video), start, limit, by, order */
    public void getPcsListStream(Context context, ResponseListener<PcsResult> listener,
            HashMap<String, String> params) {
        PanApi.getInstance().getPcsListStream(context, listener, null, params);
    }
}

/*
 * Produces the play address of a link in one asynchronous call. The link's host and encoded path
 * are signed, a GET to the link carries the signature and the requested type, and the parsed
 * video_source_url goes to the listener. Every failure ends with the listener getting null, so
 * callers always see exactly one answer per call.
 */
package com.baidu.tv.player.yunpan;

import android.content.Context;
import android.net.Uri;

import com.baidu.cloudtv.signurl.SignURL;
import com.baidu.tv.BaseApi;
import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.util.UrlEncoder;
import com.baidu.tv.player.model.VideoSignUrlResult;
import com.baidu.tv.volley.ErrorListener;
import com.baidu.tv.volley.ResponseListener;
import com.baidu.tv.volley.VolleyError;

import java.util.HashMap;

/**
 * Turns an own-site episode link into a playable address: the link's host and path are signed by
 * SignURL, the signed link is asked for its video_source_url, and the listener gets it on the main
 * thread (null when signing or the request fails).
 */
public class SignUrlManager extends BaseApi {

    public interface SignUrlListener {
        void onGetSignUrl(String lnk, String path);
    }

    private static SignUrlManager sInstance;
    private final Context mContext;

    private SignUrlManager(Context context) {
        // Only the application context is kept, so the singleton made by the first caller holds no
        // Activity.
        mContext = context.getApplicationContext();
    }

    public static synchronized SignUrlManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SignUrlManager(context);
        }
        return sInstance;
    }

    /**
     * @param type the stream format asked for, e.g. "bdhdr"
     */
    public void getPlayUrl(final SignUrlListener listener, final String lnk, String type) {
        // Both catches leave sign null, which the emptiness check below turns into a null answer.
        String sign = null;
        try {
            Uri uri = Uri.parse(lnk);
            sign = SignURL.signURL(mContext, uri.getHost(), uri.getEncodedPath());
        } catch (LinkageError e) {
            // the native signer is not installed
            Logger2.e("sign url failed: " + e);
        } catch (RuntimeException e) {
            Logger2.e("sign url failed: " + e);
        }
        if (UrlEncoder.isEmpty(sign)) {
            // On this path the listener is called synchronously on the caller's thread, before
            // getPlayUrl returns.
            listener.onGetSignUrl(lnk, null);
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", type);
        // The signature is UTF-8 encoded before it goes into the query.
        params.put("sign", UrlEncoder.utf8Encode(sign));
        addGetRequest(mContext, new ResponseListener<VideoSignUrlResult>() {
            @Override
            public void onResponse(VideoSignUrlResult result) {
                // A response that parses to null is reported like a failure. lnk is passed back so
                // one listener can tell concurrent calls apart.
                listener.onGetSignUrl(lnk, result == null ? null : result.getVideo_source_url());
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onGetSignUrl(lnk, null);
            }
        }, lnk, VideoSignUrlResult.class, params);
    }
}

/*
 * Fills one ImageView and records whether its latest load failed. reload() reruns the same request
 * through the shared loader only after a failure, so screens can retry broken images found through
 * the view tag.
 */
package com.baidu.tv.volley.toolbox;

import android.widget.ImageView;

import com.baidu.tv.base.ImageLoaderHolder;
import com.baidu.tv.hd.R;
import com.baidu.tv.volley.VolleyError;

/**
 * Image listener that remembers a failed load, so {@link #reload()} can ask again. It tags its
 * ImageView with R.id.volley_reload_error_image_listener, where screens find it.
 */
public class ReloadErrorImageListener implements ImageListener {

    private final ImageView view;
    private final String url;
    private final int loadingResId;
    private final int errorResId;
    private final boolean fadeIn;
    private final int maxWidth;
    private final int maxHeight;
    /**
     * Set by every error and cleared by every response, including an immediate one with no bitmap.
     */
    private boolean failed;

    ReloadErrorImageListener(ImageView view, String url, int loadingResId, int errorResId,
            boolean fadeIn, int maxWidth, int maxHeight) {
        this.view = view;
        this.url = url;
        this.loadingResId = loadingResId;
        this.errorResId = errorResId;
        this.fadeIn = fadeIn;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        // Tagging in the constructor means the view holds the most recently created listener for
        // it.
        view.setTag(R.id.volley_reload_error_image_listener, this);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        failed = true;
        if (errorResId != 0) {
            view.setImageResource(errorResId);
        }
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        failed = false;
        ImageLoader.showBitmap(view, response, isImmediate, loadingResId, fadeIn);
    }

    /** Loads the image again if the last load failed. */
    public void reload() {
        if (failed) {
            // Clearing the flag first makes a second reload before the answer arrives do nothing.
            // getAssetsOrHttp lets asset paths be retried too, and an error sets failed again.
            failed = false;
            ImageLoaderHolder.getImageLoader().getAssetsOrHttp(view.getContext(), url, this,
                    maxWidth, maxHeight);
        }
    }
}

/*
 * Plain settings holder read by ImageLoader.getImageListener. Unset ints are 0, which counts as
 * not set, so within each group the first nonzero id wins.
 */
package com.baidu.tv.volley.toolbox;

import android.widget.ImageView;

/**
 * What {@link ImageLoader#getImageListener(ImageOptions)} shows where. Callers name the view and
 * the pictures in several ways; each pair below is read as one.
 */
public class ImageOptions {

    /** The view to fill ({@link #view} is the same). */
    public ImageView imageView;
    /**
     * When both view fields are set, imageView is used.
     */
    public ImageView view;

    /** URL of the request; the bitmap is not set when the view's String tag names another URL. */
    public String url;

    /** Shown while loading ({@link #defaultResId}, {@link #defaultImageResId} are the same). */
    public int loadingResId;
    /**
     * The order of precedence is an explicit loading argument, then loadingResId, then this, then
     * defaultImageResId.
     */
    public int defaultResId;
    public int defaultImageResId;

    /** Shown on failure ({@link #errorImageResId} is the same). */
    public int errorResId;
    public int errorImageResId;

    /** Animation (R.anim) run on the view while loading. */
    public int animResId;

    public int mode;
}

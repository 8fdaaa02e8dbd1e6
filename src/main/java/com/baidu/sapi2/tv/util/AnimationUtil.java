/*
 * Inflates the tile zoom animators from animator resources.
 */
package com.baidu.sapi2.tv.util;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;

import com.baidu.sapi2.tv.AnimRes;

/**
 * Zoom animations of the account tiles.
 */
public class AnimationUtil {

    public static AnimatorSet createZoomInAnim(Context context) {
        // Each call inflates a fresh set, so tiles never share a running animator. The cast throws
        // ClassCastException unless the resource's root is a set.
        return (AnimatorSet) AnimatorInflater.loadAnimator(context, AnimRes.tvsapi_item_zoom_in);
    }

    public static AnimatorSet createZoomOutAnim(Context context) {
        return (AnimatorSet) AnimatorInflater.loadAnimator(context, AnimRes.tvsapi_item_zoom_out);
    }
}

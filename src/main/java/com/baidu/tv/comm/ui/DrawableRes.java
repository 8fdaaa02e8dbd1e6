/*
 * Holds two drawable IDs copied from the app's generated R class, so this package can refer to
 * them under the same names.
 */
package com.baidu.tv.comm.ui;

import com.baidu.tv.hd.R;

/**
 * Drawable resource IDs. No drawable number is pinned, so these take the generated values.
 */
public final class DrawableRes {
    public static final  int anim_gridview_item_img_pop_bg = R.drawable.anim_gridview_item_img_pop_bg;

    public static final  int transparent_shape = R.drawable.transparent_shape;
}

/*
 * Holds four named int values; the two zoom ones are set in the static block, so they are not
 * compile-time constants.
 */
package com.baidu.sapi2.tv;

public final class AnimRes {

    public static final int pan_anim_out = 2131034127;

    public static final int pan_anim_in = 2131034126;

    public static final int tvsapi_item_zoom_out;

    public static final int tvsapi_item_zoom_in;

    static {
        tvsapi_item_zoom_in = 2131034134;
        tvsapi_item_zoom_out = 2131034135;
    }
}

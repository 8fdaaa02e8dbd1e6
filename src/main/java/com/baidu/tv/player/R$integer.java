/*
 * Integer resource handles, passed to Resources.getInteger to read the configured number.
 */
package com.baidu.tv.player;

public final class R$integer {
    public static final int abc_max_action_buttons = 2131492864;
    public static final int spb_default_interpolator = 2131492865;
    public static final int spb_default_sections_count = 2131492866;
}

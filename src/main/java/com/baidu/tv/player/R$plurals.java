/*
 * Plural string handles for Resources.getQuantityString, which picks the wording by count.
 */
package com.baidu.tv.player;

public final class R$plurals {
    public static final int notif_summary_active = 2131558400;
    public static final int notif_summary_waiting = 2131558401;
    public static final int zeus_num_days_ago = 2131558402;
}

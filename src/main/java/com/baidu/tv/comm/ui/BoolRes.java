/*
 * Holds int constants for boolean resources filling 0x7f080000 through 0x7f080008 with no gaps;
 * the six appcompat flags are plain constants and the three spb defaults are blank finals set by
 * the static block.
 */
package com.baidu.tv.comm.ui;

public final class BoolRes {
    /**
     * As blank finals, these three are read from this class at run time and cannot be switch case
     * labels, unlike the abc_ constants below.
     */
    public static final  int spb_default_mirror_mode;

    public static final  int spb_default_progressiveStart_activated;

    public static final  int spb_default_reversed;


	/**
	 * android.support.v7.appcompat start =======================
	 */
	public static final int abc_action_bar_embed_tabs_pre_jb = 0x7f080000; // abc_action_bar_embed_tabs_pre_jb
	public static final int abc_action_bar_expanded_action_views_exclusive = 0x7f080001; // abc_action_bar_expanded_action_views_exclusive
	public static final int abc_config_actionMenuItemAllCaps = 0x7f080002; // abc_config_actionMenuItemAllCaps
	public static final int abc_config_allowActionMenuItemTextWithIcon = 0x7f080003; // abc_config_allowActionMenuItemTextWithIcon
	public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f080004; // abc_config_showMenuShortcutsWhenKeyboardPresent
	public static final int abc_split_action_bar_is_narrow = 0x7f080005;	// abc_split_action_bar_is_narrow
	/**
	 * android.support.v7.appcompat end =========================
	 */	

    static {
        // Continues straight after abc_split_action_bar_is_narrow at 0x7f080005, so the values run
        // 0x06, 0x07, 0x08 in the order the fields are declared.
        spb_default_mirror_mode = 0x7f080006;
        spb_default_progressiveStart_activated = 0x7f080007;
        spb_default_reversed = 0x7f080008;
    }
}

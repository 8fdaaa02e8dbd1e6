/*
 * Defines int constants for dimension resources in the 0x7f0a range: appcompat sizes, dialog fixed
 * sizes, a grid_ series, and defaults for anim_gv and spb. Most carry literal values and are
 * inlined into readers at compile time; the four anim_gv and spb defaults are blank finals set in
 * the static block, so they are read from this class at run time.
 */
package com.baidu.tv.comm.ui;

public final class DimenRes {
    /**
     * The abc_ dimensions are contiguous from 0x7f0a0000 to 0x7f0a0010 in declaration order.
     */
    public static final  int abc_action_bar_default_height =  0x7f0a0000;

    public static final  int abc_action_bar_icon_vertical_padding =  0x7f0a0001;

    public static final  int abc_action_bar_progress_bar_size =  0x7f0a0002;

    public static final  int abc_action_bar_stacked_max_height =  0x7f0a0003;

    public static final  int abc_action_bar_stacked_tab_max_width =  0x7f0a0004;

    public static final  int abc_action_bar_subtitle_bottom_margin =  0x7f0a0005;

    public static final  int abc_action_bar_subtitle_text_size =  0x7f0a0006;

    public static final  int abc_action_bar_subtitle_top_margin =  0x7f0a0007;

    public static final  int abc_action_bar_title_text_size =  0x7f0a0008;

    public static final  int abc_action_button_min_width =  0x7f0a0009;

    public static final  int abc_config_prefDialogWidth =  0x7f0a000a;

    public static final  int abc_dropdownitem_icon_width =  0x7f0a000b;

    public static final  int abc_dropdownitem_text_padding_left =  0x7f0a000c;

    public static final  int abc_dropdownitem_text_padding_right =  0x7f0a000d;

    public static final  int abc_panel_menu_list_width =  0x7f0a000e;

    public static final  int abc_search_view_preferred_width =  0x7f0a000f;

    public static final  int abc_search_view_text_min_width =  0x7f0a0010;

    public static final  int anim_gv_default_flag;

    public static final  int anim_gv_default_offset;

    /**
     * The four dialog_fixed sizes run 0x18 through 0x1b, height major and minor before width major
     * and minor.
     */
    public static final  int dialog_fixed_height_major =  0x7f0a0018;

    public static final  int dialog_fixed_height_minor =  0x7f0a0019;

    public static final  int dialog_fixed_width_major =  0x7f0a001a;

    public static final  int dialog_fixed_width_minor =  0x7f0a001b;

    /**
     * grid_ values follow the text order of the names, not their numbers: grid_1 is 0x7f0a003d,
     * grid_10 is 0x7f0a003e, grid_18 is 0x7f0a0046, and only then grid_2 is 0x7f0a0047, so one
     * grid_ value cannot be computed from another.
     */
    public static final  int grid_1 =  0x7f0a003d;

    public static final  int grid_10 =  0x7f0a003e;

    public static final  int grid_11 =  0x7f0a003f;

    public static final  int grid_12 =  0x7f0a0040;

    public static final  int grid_13 =  0x7f0a0041;

    public static final  int grid_14 =  0x7f0a0042;

    public static final  int grid_15 =  0x7f0a0043;

    public static final  int grid_16 =  0x7f0a0044;

    public static final  int grid_17 =  0x7f0a0045;

    public static final  int grid_18 =  0x7f0a0046;

    public static final  int grid_2 =  0x7f0a0047;

    public static final  int grid_20 =  0x7f0a0048;

    public static final  int grid_26 =  0x7f0a0049;

    public static final  int grid_27 =  0x7f0a004a;

    public static final  int grid_28 =  0x7f0a004b;

    public static final  int grid_3 =  0x7f0a004c;

    public static final  int grid_4 =  0x7f0a004d;

    public static final  int grid_43 =  0x7f0a004e;

    public static final  int grid_44 =  0x7f0a004f;

    public static final  int grid_45 =  0x7f0a0050;

    public static final  int grid_46 =  0x7f0a0051;

    public static final  int grid_5 =  0x7f0a0052;

    public static final  int grid_55 =  0x7f0a0053;

    public static final  int grid_57 =  0x7f0a0054;

    public static final  int grid_58 =  0x7f0a0055;

    public static final  int grid_6 =  0x7f0a0056;

    public static final  int grid_7 =  0x7f0a0057;

    public static final  int grid_8 =  0x7f0a0058;

    public static final  int grid_9 =  0x7f0a0059;

    public static final  int grid_90 =  0x7f0a005a;

    public static final  int spb_default_stroke_separator_length;

    public static final  int spb_default_stroke_width;
 
	static{
		// The anim_gv defaults take 0x13 and 0x14, while the spb stroke defaults sit far higher at
		// 0x14d and 0x14e, beyond grid_90 at 0x5a.
		anim_gv_default_flag = 0x7f0a0013;
		anim_gv_default_offset = 0x7f0a0014;
		spb_default_stroke_separator_length = 0x7f0a014d;
		spb_default_stroke_width = 0x7f0a014e;
	}

	

}

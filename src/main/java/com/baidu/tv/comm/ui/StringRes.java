/*
 * Holds int constants for string resources in the 0x7f0e range, covering appcompat descriptions,
 * network state, the progress dialog and update prompts. dialog_close, progress_dialog_title_empty
 * and spb_default_speed are blank finals assigned by the static block, so readers fetch them at
 * run time instead of having the values compiled in.
 */
package com.baidu.tv.comm.ui;

public final class StringRes {
    /**
     * The abc_ strings are contiguous from 0x7f0e0000 to 0x7f0e000c in declaration order.
     */
    public static final  int abc_action_bar_home_description =  0x7f0e0000;

    public static final  int abc_action_bar_up_description =  0x7f0e0001;

    public static final  int abc_action_menu_overflow_description =  0x7f0e0002;

    public static final  int abc_action_mode_done =  0x7f0e0003;

    public static final  int abc_activity_chooser_view_see_all =  0x7f0e0004;

    public static final  int abc_activitychooserview_choose_application =  0x7f0e0005;

    public static final  int abc_searchview_description_clear =  0x7f0e0006;

    public static final  int abc_searchview_description_query =  0x7f0e0007;

    public static final  int abc_searchview_description_search =  0x7f0e0008;

    public static final  int abc_searchview_description_submit =  0x7f0e0009;

    public static final  int abc_searchview_description_voice =  0x7f0e000a;

    public static final  int abc_shareactionprovider_share_with =  0x7f0e000b;

    public static final  int abc_shareactionprovider_share_with_application =  0x7f0e000c;

    public static final  int dialog_close;

    public static final  int net_state_no =  0x7f0e0070;

    public static final  int net_state_slow =  0x7f0e0071;

    public static final  int progress_dialog_title =  0x7f0e009b;

    public static final  int progress_dialog_title_empty;

    public static final  int spb_default_speed;

    public static final  int update_cancel =  0x7f0e0113;

    public static final  int update_download =  0x7f0e0114;

    public static final  int update_ok =  0x7f0e0115;
  
    
    static {
    	dialog_close =  0x7f0e0018;
        // progress_dialog_title_empty is 0x7f0e009c, directly after progress_dialog_title at
        // 0x7f0e009b.
        progress_dialog_title_empty= 0x7f0e009c;
        spb_default_speed= 0x7f0e00d3;
    }
}

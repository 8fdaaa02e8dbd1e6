/*
 * Layout handles, each passed to a LayoutInflater or setContentView to build a view tree from the
 * matching compiled layout. Like the other resource tables, the fields are compile-time constants
 * copied into readers at build time, so any reader must be rebuilt when a value changes. R$id
 * lookups succeed only inside a tree inflated from a layout that declares that ID, so picking a
 * layout here decides which ID lookups can return a view.
 */
package com.baidu.tv.player;

public final class R$layout {
    /**
     * The values are not contiguous. The abc_ entries and abs_activity_progress climb by one from
     * 2130903040 to 2130903064, but dialog_list_item then jumps to 2130903072. Layouts therefore
     * cannot be counted or looped over by value.
     */
    public static final int abc_action_bar_decor = 2130903040;
    public static final int abc_action_bar_decor_include = 2130903041;
    public static final int abc_action_bar_decor_overlay = 2130903042;
    public static final int abc_action_bar_home = 2130903043;
    public static final int abc_action_bar_tab = 2130903044;
    public static final int abc_action_bar_tabbar = 2130903045;
    public static final int abc_action_bar_title_item = 2130903046;
    public static final int abc_action_bar_view_list_nav_layout = 2130903047;
    public static final int abc_action_menu_item_layout = 2130903048;
    public static final int abc_action_menu_layout = 2130903049;
    public static final int abc_action_mode_bar = 2130903050;
    public static final int abc_action_mode_close_item = 2130903051;
    public static final int abc_activity_chooser_view = 2130903052;
    public static final int abc_activity_chooser_view_include = 2130903053;
    public static final int abc_activity_chooser_view_list_item = 2130903054;
    public static final int abc_expanded_menu_layout = 2130903055;
    public static final int abc_list_menu_item_checkbox = 2130903056;
    public static final int abc_list_menu_item_icon = 2130903057;
    public static final int abc_list_menu_item_layout = 2130903058;
    public static final int abc_list_menu_item_radio = 2130903059;
    public static final int abc_popup_menu_item_layout = 2130903060;
    public static final int abc_search_dropdown_item_icons_2line = 2130903061;
    public static final int abc_search_view = 2130903062;
    public static final int abc_simple_decor = 2130903063;
    public static final int abs_activity_progress = 2130903064;
    public static final int dialog_list_item = 2130903072;
    public static final int dialog_part_button = 2130903073;
    public static final int dialog_part_button_panel = 2130903074;
    public static final int dialog_part_button_separator = 2130903075;
    public static final int dialog_part_custom = 2130903076;
    public static final int dialog_part_datepicker = 2130903077;
    public static final int dialog_part_list = 2130903078;
    public static final int dialog_part_message = 2130903079;
    public static final int dialog_part_progress = 2130903080;
    public static final int dialog_part_timepicker = 2130903081;
    public static final int dialog_part_title = 2130903082;
    public static final int drop_down_list_footer = 2130903085;
    public static final int list_include_back_title = 2130903110;
    public static final int list_include_title = 2130903111;
    public static final int mplayer_activity = 2130903115;
    public static final int mplayer_container_fragment = 2130903116;
    public static final int mplayer_controller_bar_fragment = 2130903117;
    public static final int music_list_item_layout = 2130903120;
    public static final int pan_appupdate_dialog = 2130903136;
    public static final int pan_force_dialog = 2130903137;
    public static final int progress_dialog = 2130903147;
    public static final int support_simple_spinner_dropdown_item = 2130903183;
    public static final int tvsapi_activity_account_mgr = 2130903187;
    public static final int tvsapi_activity_forgetpwd = 2130903188;
    public static final int tvsapi_activity_login = 2130903189;
    public static final int tvsapi_activity_login_for_pad = 2130903190;
    public static final int tvsapi_activity_reg = 2130903191;
    public static final int tvsapi_activity_unified_login = 2130903192;
    public static final int tvsapi_entrance_item = 2130903193;
    public static final int tvsapi_fragment_qrcode = 2130903194;
    public static final int tvsapi_user_item = 2130903195;
    /**
     * vplayer_complete_fragment and vplayer_complete_fragment2 are separate handles, 2130903204
     * and 2130903205. Inflating one never yields the other's tree, so each caller must name the
     * one it means.
     */
    public static final int vplayer_activity = 2130903203;
    public static final int vplayer_complete_fragment = 2130903204;
    public static final int vplayer_complete_fragment2 = 2130903205;
    public static final int vplayer_control_seekbar = 2130903206;
    public static final int vplayer_pan_menu_fragment = 2130903207;
    public static final int vplayer_pan_wheel_item = 2130903208;
    public static final int vplayer_related_item = 2130903209;
    public static final int vplayer_video_menu_fragment = 2130903210;
    public static final int vplayer_viewstub_tips_guide = 2130903211;
    public static final int zeus_js_prompt = 2130903218;
    public static final int zeus_media_controller = 2130903219;
    public static final int zeus_media_controller_fullscreen = 2130903220;
    /**
     * The numeric suffixes do not fix the order, because names sort as text. _14 comes first with
     * the smallest value, 2130903221, and _9 comes last with 2130903224, even though 9 is less
     * than 14.
     */
    public static final int zeus_notification_remoteviews_content_14 = 2130903221;
    public static final int zeus_notification_remoteviews_content_7 = 2130903222;
    public static final int zeus_notification_remoteviews_content_8 = 2130903223;
    public static final int zeus_notification_remoteviews_content_9 = 2130903224;
    public static final int zeus_notification_remoteviews_content_large_icon = 2130903225;
    public static final int zeus_search_dropdown_item_line = 2130903226;
    /**
     * Last field, and also the largest layout value here, 2130903227.
     */
    public static final int zeus_text_edit_action_popup_text = 2130903227;
}

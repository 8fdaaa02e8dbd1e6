/*
 * Holds integer handles for view and item identifiers. Callers pass them to lookups such as
 * findViewById or compare them against a view's getId result. No method or state lives here: the
 * class is only a table of public static final int constants. Each field is a compile-time
 * constant, so javac copies its value into every class that reads it, and changing a number here
 * without rebuilding those readers leaves them holding the old value. The values must agree with
 * the compiled resource table they index, or a lookup returns the wrong view or null.
 */
package com.baidu.tv.player;

/**
 * Final and made up only of static constants, so nothing here needs an instance or a subclass;
 * fields are read as R$id.name or through an import.
 */
public final class R$id {
    /**
     * Fields are ordered by name, not by value. action_bar is 2131427384, while the next field,
     * action_bar_activity_content, is the smaller 2131427328, so no code should assume that
     * declaration order follows numeric order.
     */
    public static final int action_bar = 2131427384;
    public static final int action_bar_activity_content = 2131427328;
    public static final int action_bar_container = 2131427383;
    public static final int action_bar_overlay_layout = 2131427387;
    public static final int action_bar_root = 2131427382;
    public static final int action_bar_subtitle = 2131427391;
    public static final int action_bar_title = 2131427390;
    public static final int action_context_bar = 2131427385;
    public static final int action_menu_divider = 2131427329;
    public static final int action_menu_presenter = 2131427330;
    public static final int action_mode_close_button = 2131427392;
    public static final int activity_chooser_view_content = 2131427393;
    /**
     * An ID is only an int, so nothing stops it being passed where a layout, string or other
     * resource handle is expected. The compiler cannot catch such a mix-up; it shows up at run
     * time as a missing or wrong resource.
     */
    public static final int always = 2131427369;
    public static final int beginning = 2131427365;
    /**
     * Each field is a constant expression, so it can be used as a case label in a switch over a
     * clicked view's id. If two labels in one switch held the same value, the switch would fail to
     * compile as a duplicate case, which guards against merged IDs only where they are switched on
     * together.
     */
    public static final int btn_login = 2131427850;
    public static final int checkbox = 2131427401;
    public static final int collapseActionView = 2131427370;
    public static final int container_ep = 2131427945;
    public static final int container_resolution = 2131427937;
    public static final int container_subtitle = 2131427939;
    public static final int container_track = 2131427941;
    public static final int content = 2131427935;
    public static final int content_container = 2131427419;
    public static final int default_activity_button = 2131427396;
    public static final int dialog = 2131427378;
    public static final int dialogSeekTime = 2131427934;
    public static final int dialog_button_panel = 2131427500;
    public static final int dialog_button_separator = 2131427501;
    public static final int dialog_horizontal_separator = 2131427499;
    public static final int disableHome = 2131427359;
    public static final int drop_down_list_footer_progress_bar = 2131427519;
    public static final int drop_down_list_footer_textview = 2131427520;
    public static final int dropdown = 2131427379;
    public static final int edit_query = 2131427404;
    public static final int end = 2131427366;
    public static final int et_account = 2131427853;
    public static final int et_password = 2131427854;
    public static final int et_verifycode = 2131427856;
    public static final int expand_activities_button = 2131427394;
    public static final int expanded_menu = 2131427400;
    public static final int explain_subtitle = 2131427943;
    /**
     * ffFullScreen (2131427964) and rewFullScreen (2131427963) are separate values, so a handler
     * that switches on the id must list each one it wants to react to.
     */
    public static final int ffFullScreen = 2131427964;
    public static final int fl_music_container = 2131427601;
    public static final int fl_music_controller_bar = 2131427602;
    public static final int fl_qrcode = 2131427845;
    public static final int gridview_item_img = 2131427332;
    public static final int gridview_item_text = 2131427333;
    public static final int gridview_item_time = 2131427334;
    public static final int header_text = 2131427595;
    public static final int home = 2131427335;
    public static final int homeAsUp = 2131427360;
    public static final int horizontal = 2131427380;
    public static final int hsv_entrance = 2131427864;
    public static final int hsv_users = 2131427847;
    public static final int icon = 2131427398;
    public static final int ifRoom = 2131427371;
    public static final int image = 2131427395;
    public static final int img = 2131427628;
    public static final int iv_img = 2131427866;
    public static final int iv_login_name = 2131427871;
    public static final int iv_mplayer_container_big_img = 2131427604;
    public static final int iv_mplayer_container_cd = 2131427607;
    public static final int iv_mplayer_container_player_singer_img = 2131427611;
    public static final int iv_mplayer_container_player_wheel = 2131427610;
    public static final int iv_mplayer_container_shadow = 2131427605;
    public static final int iv_mplayer_controller_bar_last = 2131427614;
    public static final int iv_mplayer_controller_bar_menu = 2131427621;
    public static final int iv_mplayer_controller_bar_next = 2131427616;
    public static final int iv_mplayer_controller_bar_play_pause = 2131427615;
    public static final int iv_mplayer_controller_bar_play_way = 2131427620;
    public static final int iv_music_list_item_img = 2131427625;
    public static final int iv_name = 2131427867;
    public static final int iv_portrait = 2131427870;
    public static final int iv_progressDialog = 2131427733;
    public static final int iv_qrcode = 2131427849;
    public static final int iv_verifycode = 2131427858;
    public static final int iv_verifycode_loading = 2131427859;
    public static final int listMode = 2131427356;
    public static final int list_item = 2131427397;
    public static final int list_item_text = 2131427497;
    public static final int ll_login = 2131427861;
    public static final int ll_music_all_control = 2131427613;
    public static final int llyt_entrance = 2131427865;
    public static final int llyt_entrance_wrap = 2131427863;
    public static final int llyt_err = 2131427851;
    public static final int llyt_qrcode = 2131427844;
    public static final int llyt_tips = 2131427843;
    public static final int llyt_users = 2131427848;
    public static final int llyt_users_wrap = 2131427846;
    public static final int lv_mplayer_container_music_list = 2131427612;
    public static final int maxScreen = 2131427956;
    public static final int mediacontroller_progress = 2131427958;
    /**
     * The plain and FullScreen forms of a control have distinct values. mediacontroller_progress
     * is 2131427958 and mediacontroller_progressFullScreen is 2131427959, so a lookup with one
     * never finds a view tagged with the other. Code that drives both forms must query each ID.
     */
    public static final int mediacontroller_progressFullScreen = 2131427959;
    public static final int middle = 2131427367;
    public static final int never = 2131427372;
    public static final int none = 2131427368;
    public static final int normal = 2131427357;
    public static final int playOrStop = 2131427954;
    public static final int playOrStopFullScreen = 2131427960;
    public static final int pro_process = 2131427694;
    public static final int pro_text = 2131427693;
    public static final int progressBar = 2131427692;
    public static final int progressImage = 2131427417;
    public static final int progress_circular = 2131427341;
    public static final int progress_container = 2131427416;
    public static final int progress_horizontal = 2131427342;
    public static final int progress_text = 2131427418;
    public static final int radio = 2131427403;
    public static final int rewFullScreen = 2131427963;
    public static final int rl_mplayer_container_cd_info = 2131427606;
    public static final int rl_music_root = 2131427600;
    public static final int rlyt_qrcode = 2131427868;
    public static final int sb_mplayer_controller_bar_seekbar_progress = 2131427618;
    /**
     * The sdl__ IDs do not share one value range. sdl__negative_button, sdl__neutral_button and
     * sdl__positive_button are 2131427343 to 2131427345, while the rest run from 2131427498 to
     * 2131427512, so a range test on values cannot stand in for a test on the sdl__ prefix.
     */
    public static final int sdl__button_panel = 2131427498;
    public static final int sdl__content = 2131427512;
    public static final int sdl__contentPanel = 2131427506;
    public static final int sdl__custom = 2131427503;
    public static final int sdl__customPanel = 2131427502;
    public static final int sdl__datepicker = 2131427504;
    public static final int sdl__listview = 2131427505;
    public static final int sdl__message = 2131427507;
    public static final int sdl__negative_button = 2131427343;
    public static final int sdl__neutral_button = 2131427344;
    public static final int sdl__positive_button = 2131427345;
    public static final int sdl__progress = 2131427509;
    public static final int sdl__progressPanel = 2131427508;
    public static final int sdl__title = 2131427510;
    public static final int sdl__titleDivider = 2131427511;
    public static final int search_badge = 2131427406;
    public static final int search_bar = 2131427405;
    public static final int search_button = 2131427407;
    public static final int search_close_btn = 2131427412;
    public static final int search_edit_frame = 2131427408;
    public static final int search_go_btn = 2131427414;
    public static final int search_mag_icon = 2131427409;
    public static final int search_plate = 2131427410;
    public static final int search_src_text = 2131427411;
    public static final int search_voice_btn = 2131427415;
    public static final int selected_listview_layout = 2131427346;
    public static final int selected_listview_title = 2131427347;
    public static final int shortcut = 2131427402;
    public static final int showCustom = 2131427361;
    public static final int showHome = 2131427362;
    public static final int showTitle = 2131427363;
    public static final int spb_interpolator_accelerate = 2131427374;
    public static final int spb_interpolator_acceleratedecelerate = 2131427375;
    public static final int spb_interpolator_decelerate = 2131427376;
    public static final int spb_interpolator_linear = 2131427377;
    public static final int split_action_bar = 2131427386;
    public static final int sub_level_title_text = 2131427635;
    public static final int submit_area = 2131427413;
    public static final int tabMode = 2131427358;
    /**
     * timeCurrent (2131427955) and timeCurrentFullScreen (2131427961), like timeDuration
     * (2131427957) and timeDurationFullScreen (2131427962), are different handles. Updating the
     * time text through one leaves a view registered under the other unchanged.
     */
    public static final int timeCurrent = 2131427955;
    public static final int timeCurrentFullScreen = 2131427961;
    public static final int timeDuration = 2131427957;
    public static final int timeDurationFullScreen = 2131427962;
    public static final int tips_guide_layout = 2131427724;
    public static final int tips_guide_view = 2131427725;
    public static final int title = 2131427399;
    public static final int title_conner_img = 2131427465;
    public static final int top_action_bar = 2131427388;
    public static final int tv_err_msg = 2131427852;
    public static final int tv_fogetpwd = 2131427860;
    public static final int tv_mplayer_container_music_singer = 2131427609;
    public static final int tv_mplayer_container_music_title = 2131427608;
    public static final int tv_mplayer_controller_bar_curr_time = 2131427617;
    public static final int tv_mplayer_controller_bar_total_time = 2131427619;
    public static final int tv_progressDialog = 2131427734;
    public static final int tv_qrcode_refresh = 2131427869;
    public static final int tv_register = 2131427862;
    public static final int tv_verifycode_change = 2131427857;
    public static final int txt_title = 2131427596;
    public static final int up = 2131427389;
    public static final int useLogo = 2131427364;
    public static final int verifycode_layout = 2131427855;
    public static final int vertical = 2131427381;
    public static final int video_root = 2131427930;
    public static final int viewstub_mtips_guide = 2131427603;
    public static final int volley_reload_error_image_listener = 2131427352;
    public static final int vplay_btn_quit = 2131427353;
    public static final int vplay_btn_replay = 2131427354;
    public static final int vplay_complete_list = 2131427355;
    public static final int vplayer_progress_container = 2131427932;
    public static final int vplayer_progress_text = 2131427933;
    public static final int webkit_holder = 2131427931;
    public static final int webview = 2131427657;
    /**
     * Each wheel_ ID sits one above the container_ ID whose name it shares: wheel_resolution is
     * 2131427938 against container_resolution at 2131427937. That closeness is only how the values
     * fell and gives no way to derive one ID from the other.
     */
    public static final int wheel_episode = 2131427946;
    public static final int wheel_item_info_detail = 2131427936;
    public static final int wheel_resolution = 2131427938;
    public static final int wheel_subtitle = 2131427940;
    public static final int wheel_track = 2131427942;
    public static final int wheel_video_item_name = 2131427944;
    public static final int withText = 2131427373;
    /**
     * Alphabetical order scatters these values. zeus_common_ycopy is 2131427978, the following
     * ycut is 2131427977 and yselect_all is 2131427976, so the smallest of the three comes last by
     * name.
     */
    public static final int zeus_common_ycopy = 2131427978;
    public static final int zeus_common_ycut = 2131427977;
    public static final int zeus_common_yfind = 2131427981;
    public static final int zeus_common_ypaste = 2131427979;
    public static final int zeus_common_yselect_all = 2131427976;
    public static final int zeus_common_yshare = 2131427980;
    public static final int zeus_common_ytexttranslate = 2131427983;
    public static final int zeus_common_ywebsearch = 2131427982;
    public static final int zeus_icon = 2131427975;
    public static final int zeus_info = 2131427974;
    public static final int zeus_line1 = 2131427971;
    public static final int zeus_line3 = 2131427973;
    public static final int zeus_message = 2131427952;
    public static final int zeus_notification_icon = 2131427966;
    public static final int zeus_notification_remoteviews_content_large_icon = 2131427970;
    public static final int zeus_notification_text = 2131427968;
    public static final int zeus_notification_time = 2131427969;
    public static final int zeus_notification_title = 2131427967;
    public static final int zeus_status_bar_latest_event_content = 2131427965;
    public static final int zeus_text2 = 2131427972;
    /**
     * The final field is not the largest value. zeus_value is 2131427953, below the zeus_common_
     * entries listed above it.
     */
    public static final int zeus_value = 2131427953;
}

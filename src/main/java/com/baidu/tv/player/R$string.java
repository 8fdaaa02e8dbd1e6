/*
 * Maps string resource names to int identifiers, in the usual Android way of referring to a string
 * by an int instead of by its text. The class holds no state and no methods: every member is a
 * public static final int with a literal initializer, so the Java compiler copies each value into
 * any code that reads it. The names are listed in ASCII order, and the values rise in that same
 * order. Values go up by one inside each run, with larger jumps between some neighbours.
 */
package com.baidu.tv.player;

/**
 * Reading one of these fields does not initialise the class at run time, because each is a
 * constant variable that the compiler inlines. A changed value here therefore reaches callers only
 * when they are recompiled.
 */
public final class R$string {
    /**
     * First value of the class, 2131623936. The abc_ entries that follow climb by one each up to
     * 2131623948, so their order in the list matches their numeric order.
     */
    public static final int abc_action_bar_home_description = 2131623936;
    public static final int abc_action_bar_up_description = 2131623937;
    public static final int abc_action_menu_overflow_description = 2131623938;
    public static final int abc_action_mode_done = 2131623939;
    public static final int abc_activity_chooser_view_see_all = 2131623940;
    public static final int abc_activitychooserview_choose_application = 2131623941;
    public static final int abc_searchview_description_clear = 2131623942;
    public static final int abc_searchview_description_query = 2131623943;
    public static final int abc_searchview_description_search = 2131623944;
    public static final int abc_searchview_description_submit = 2131623945;
    public static final int abc_searchview_description_voice = 2131623946;
    public static final int abc_shareactionprovider_share_with = 2131623947;
    public static final int abc_shareactionprovider_share_with_application = 2131623948;
    public static final int action_settings = 2131623949;
    /**
     * The sequence jumps from 2131623949 to 2131623954 here. Values are not contiguous across the
     * class, so code must not derive one ID from another by counting entries in this list.
     */
    public static final int app_label = 2131623954;
    public static final int app_name = 2131623955;
    /**
     * The three button_ IDs run from 2131623956 to 2131623958, and dialog_close then jumps to
     * 2131623960. Because values strictly increase, every constant stays distinct, which int-keyed
     * lookups depend on.
     */
    public static final int button_cancel_download = 2131623956;
    public static final int button_queue_for_wifi = 2131623957;
    public static final int button_start_now = 2131623958;
    public static final int dialog_close = 2131623960;
    public static final int download_error = 2131623961;
    public static final int download_no_application_title = 2131623962;
    /**
     * download_percent (2131623963) and download_running_percent (2131623967) are separate
     * entries. The shorter download_running sorts before its _percent variant because a prefix
     * comes before its extensions.
     */
    public static final int download_percent = 2131623963;
    public static final int download_queued = 2131623964;
    public static final int download_remaining = 2131623965;
    public static final int download_running = 2131623966;
    public static final int download_running_percent = 2131623967;
    public static final int download_unknown_title = 2131623968;
    public static final int drop_down_list_footer_default_text = 2131623969;
    public static final int hello_blank_fragment = 2131623978;
    public static final int hello_world = 2131623979;
    /**
     * The six music_play_error entries sit on consecutive values from 2131624040 to 2131624045.
     * The bare name comes first and its suffixed variants follow in name order.
     */
    public static final int music_play_error = 2131624040;
    public static final int music_play_error_io = 2131624041;
    public static final int music_play_error_malformed = 2131624042;
    public static final int music_play_error_time_out = 2131624043;
    public static final int music_play_error_unknown = 2131624044;
    public static final int music_play_error_upsupported = 2131624045;
    public static final int music_play_list_first_hint = 2131624046;
    public static final int music_play_list_last_hint = 2131624047;
    /**
     * net_state_no (2131624048) and net_state_slow (2131624049) are adjacent only because of name
     * order. Choosing between them should name the constant, not add one to the first.
     */
    public static final int net_state_no = 2131624048;
    public static final int net_state_slow = 2131624049;
    public static final int notification_download_complete = 2131624050;
    public static final int notification_download_failed = 2131624051;
    public static final int notification_need_wifi_for_size = 2131624052;
    public static final int notification_paused_in_background = 2131624053;
    /**
     * Each permdesc_ name has a permlab_ partner with the same suffix, and across all seven pairs
     * the partner's value is seven higher. For example, permdesc_accessAllDownloads is 2131624076
     * and permlab_accessAllDownloads is 2131624083. That offset comes from sorting alone.
     */
    public static final int permdesc_accessAllDownloads = 2131624076;
    public static final int permdesc_downloadCacheNonPurgeable = 2131624077;
    public static final int permdesc_downloadCompletedIntent = 2131624078;
    public static final int permdesc_downloadManager = 2131624079;
    public static final int permdesc_downloadManagerAdvanced = 2131624080;
    public static final int permdesc_downloadWithoutNotification = 2131624081;
    public static final int permdesc_seeAllExternal = 2131624082;
    public static final int permlab_accessAllDownloads = 2131624083;
    public static final int permlab_downloadCacheNonPurgeable = 2131624084;
    public static final int permlab_downloadCompletedIntent = 2131624085;
    public static final int permlab_downloadManager = 2131624086;
    public static final int permlab_downloadManagerAdvanced = 2131624087;
    public static final int permlab_downloadWithoutNotification = 2131624088;
    public static final int permlab_seeAllExternal = 2131624089;
    /**
     * progress_dialog_title and progress_dialog_title_empty are both plain ints one apart. The
     * compiler cannot catch a swap between them, and neither can any other pair here.
     */
    public static final int progress_dialog_title = 2131624091;
    public static final int progress_dialog_title_empty = 2131624092;
    public static final int root_downloads = 2131624093;
    /**
     * spb_default_speed is declared among string IDs, so whatever it refers to is fetched as text,
     * not as a number.
     */
    public static final int spb_default_speed = 2131624147;
    public static final int subtitle_change = 2131624149;
    public static final int subtitle_download = 2131624150;
    public static final int title_activity_my = 2131624152;
    /**
     * Names compare by character code. The uppercase QR entries (2131624154 and 2131624155)
     * therefore precede tvsapi_account_manager_already_del at 2131624156, even though q follows a
     * in the alphabet.
     */
    public static final int tvsapi_QR_loading = 2131624154;
    public static final int tvsapi_QR_refresh = 2131624155;
    public static final int tvsapi_account_manager_already_del = 2131624156;
    public static final int tvsapi_account_manager_del_tips = 2131624157;
    public static final int tvsapi_account_manager_item_login = 2131624158;
    public static final int tvsapi_account_manager_item_reg = 2131624159;
    public static final int tvsapi_account_manager_title = 2131624160;
    /**
     * The five tvsapi_forget_pwd_desc_ entries use single-digit suffixes on 2131624161 through
     * 2131624165. Here desc_1 plus n minus one does land on desc_n, but the zeus_link_page_ run
     * below shows that this shortcut fails once suffixes reach two digits.
     */
    public static final int tvsapi_forget_pwd_desc_1 = 2131624161;
    public static final int tvsapi_forget_pwd_desc_2 = 2131624162;
    public static final int tvsapi_forget_pwd_desc_3 = 2131624163;
    public static final int tvsapi_forget_pwd_desc_4 = 2131624164;
    public static final int tvsapi_forget_pwd_desc_5 = 2131624165;
    public static final int tvsapi_forget_pwd_find_by_moobile = 2131624166;
    public static final int tvsapi_forget_pwd_find_by_sms = 2131624167;
    public static final int tvsapi_forget_pwd_title = 2131624168;
    public static final int tvsapi_forget_pwd_to_login = 2131624169;
    public static final int tvsapi_login_account = 2131624170;
    public static final int tvsapi_login_account_hit = 2131624171;
    public static final int tvsapi_login_button = 2131624172;
    public static final int tvsapi_login_button_doing = 2131624173;
    public static final int tvsapi_login_by_mobile = 2131624174;
    public static final int tvsapi_login_by_username = 2131624175;
    /**
     * The tvsapi_login_err_ run covers eleven consecutive values, from 2131624176 to 2131624186.
     * Because they are compile-time constants, these names are valid case labels when mapping an
     * error to a message with a switch.
     */
    public static final int tvsapi_login_err_account_not_activate = 2131624176;
    public static final int tvsapi_login_err_cannot_login = 2131624177;
    public static final int tvsapi_login_err_network_fail = 2131624178;
    public static final int tvsapi_login_err_pwd_hint = 2131624179;
    public static final int tvsapi_login_err_pwd_or_username_wrong = 2131624180;
    public static final int tvsapi_login_err_username_format_error = 2131624181;
    public static final int tvsapi_login_err_username_hint = 2131624182;
    public static final int tvsapi_login_err_username_not_exists = 2131624183;
    public static final int tvsapi_login_err_username_or_phone = 2131624184;
    public static final int tvsapi_login_err_verifycode_hint = 2131624185;
    public static final int tvsapi_login_err_verifycode_wrong = 2131624186;
    public static final int tvsapi_login_forget_pwd = 2131624187;
    public static final int tvsapi_login_password = 2131624188;
    public static final int tvsapi_login_password_hit = 2131624189;
    public static final int tvsapi_login_success = 2131624190;
    public static final int tvsapi_login_title = 2131624191;
    public static final int tvsapi_login_verifycode_change = 2131624192;
    public static final int tvsapi_login_verifycode_title = 2131624193;
    /**
     * tvsapi_reg_by_QR (2131624194) precedes tvsapi_reg_by_mobile (2131624195) for the same reason
     * as the QR entries above: uppercase letters sort before lowercase ones.
     */
    public static final int tvsapi_reg_by_QR = 2131624194;
    public static final int tvsapi_reg_by_mobile = 2131624195;
    /**
     * The tvsapi_reg_desc_ entries mirror the forget-password descriptions, with five single-digit
     * suffixes on consecutive values from 2131624196 to 2131624200.
     */
    public static final int tvsapi_reg_desc_1 = 2131624196;
    public static final int tvsapi_reg_desc_2 = 2131624197;
    public static final int tvsapi_reg_desc_3 = 2131624198;
    public static final int tvsapi_reg_desc_4 = 2131624199;
    public static final int tvsapi_reg_desc_5 = 2131624200;
    public static final int tvsapi_reg_title = 2131624201;
    public static final int tvsapi_reg_to_login = 2131624202;
    public static final int tvsapi_share_desctription = 2131624203;
    public static final int tvsapi_share_label = 2131624204;
    /**
     * The four tvsapi_unified_login_item_ values run from 2131624205 to 2131624208. Any int
     * outside that range is not one of the item entries.
     */
    public static final int tvsapi_unified_login_item_baidu = 2131624205;
    public static final int tvsapi_unified_login_item_qq = 2131624206;
    public static final int tvsapi_unified_login_item_sms = 2131624207;
    public static final int tvsapi_unified_login_item_weibo = 2131624208;
    public static final int tvsapi_unified_login_not_support = 2131624209;
    public static final int tvsapi_unified_login_title = 2131624210;
    public static final int update_cancel = 2131624211;
    public static final int update_download = 2131624212;
    public static final int update_ok = 2131624213;
    /**
     * video_complete_replay at 2131624216 is followed by video_last_ep_tip at 2131624230. This
     * jump of fourteen is another place where neighbouring names do not have neighbouring values.
     */
    public static final int video_complete_quit = 2131624214;
    public static final int video_complete_related = 2131624215;
    public static final int video_complete_replay = 2131624216;
    public static final int video_last_ep_tip = 2131624230;
    public static final int video_menu_episode_text = 2131624231;
    public static final int video_menu_resolution_text = 2131624232;
    /**
     * Within the video_menu_same_ entries, audio_track, ep_tip and rst_tip sort by their first
     * differing letter, which gives 2131624233, 2131624234 and 2131624235.
     */
    public static final int video_menu_same_audio_track = 2131624233;
    public static final int video_menu_same_ep_tip = 2131624234;
    public static final int video_menu_same_rst_tip = 2131624235;
    public static final int video_menu_subtitle_search_text = 2131624236;
    public static final int video_menu_subtitle_sync_text = 2131624237;
    public static final int video_menu_subtitle_text = 2131624238;
    public static final int video_menu_track_text = 2131624239;
    public static final int video_original_painting = 2131624240;
    public static final int video_play_cancel = 2131624241;
    public static final int video_play_init = 2131624242;
    public static final int video_play_load_url = 2131624243;
    public static final int video_play_loading = 2131624244;
    public static final int video_play_msg = 2131624245;
    public static final int video_play_quit = 2131624246;
    public static final int video_play_title_menu_text = 2131624247;
    public static final int video_play_title_resolution_text = 2131624248;
    public static final int video_play_title_text = 2131624249;
    /**
     * The wifi_ entries pair a body with a title for two cases, recommended and required. In each
     * pair the body sorts first and so has the lower value, for example 2131624250 and 2131624251.
     */
    public static final int wifi_recommended_body = 2131624250;
    public static final int wifi_recommended_title = 2131624251;
    public static final int wifi_required_body = 2131624252;
    public static final int wifi_required_title = 2131624253;
    /**
     * From here to the end every name carries the zeus_ prefix. Values rise by exactly one per
     * line, from 2131624254 to 2131624345: ninety-two entries with no jumps.
     */
    public static final int zeus_before_one_month_duration_past = 2131624254;
    public static final int zeus_common_cancel = 2131624255;
    public static final int zeus_common_ok = 2131624256;
    public static final int zeus_common_ycopy = 2131624257;
    public static final int zeus_common_ycut = 2131624258;
    public static final int zeus_common_yfind = 2131624259;
    public static final int zeus_common_ypaste = 2131624260;
    /**
     * zeus_common_yselectAll sorts before zeus_common_ytextSelectionCABTitle, which sorts before
     * zeus_common_ytexttranslate, because uppercase S compares lower than lowercase t.
     */
    public static final int zeus_common_yselectAll = 2131624261;
    public static final int zeus_common_yshare = 2131624262;
    public static final int zeus_common_ytextSelectionCABTitle = 2131624263;
    public static final int zeus_common_ytexttranslate = 2131624264;
    public static final int zeus_common_ywebsearch = 2131624265;
    public static final int zeus_datetimecolor_button_cancel = 2131624266;
    public static final int zeus_datetimecolor_button_clear = 2131624267;
    public static final int zeus_datetimecolor_button_set = 2131624268;
    public static final int zeus_datetimecolor_title_color = 2131624269;
    public static final int zeus_datetimecolor_title_date = 2131624270;
    public static final int zeus_datetimecolor_title_datetime = 2131624271;
    public static final int zeus_datetimecolor_title_month = 2131624272;
    public static final int zeus_datetimecolor_title_time = 2131624273;
    public static final int zeus_datetimecolor_title_week = 2131624274;
    public static final int zeus_default_text_encoding = 2131624275;
    public static final int zeus_double_tap_toast = 2131624276;
    public static final int zeus_file_upload = 2131624277;
    /**
     * The zeus_httpError entries run from 2131624278 for the bare name through 2131624293. A table
     * indexed by value minus 2131624278 would depend on this exact ordering, whereas naming each
     * constant does not.
     */
    public static final int zeus_httpError = 2131624278;
    public static final int zeus_httpErrorAuth = 2131624279;
    public static final int zeus_httpErrorBadUrl = 2131624280;
    public static final int zeus_httpErrorConnect = 2131624281;
    public static final int zeus_httpErrorFailedSslHandshake = 2131624282;
    public static final int zeus_httpErrorFile = 2131624283;
    public static final int zeus_httpErrorFileNotFound = 2131624284;
    public static final int zeus_httpErrorIO = 2131624285;
    public static final int zeus_httpErrorLookup = 2131624286;
    /**
     * zeus_httpErrorOk falls between Lookup and ProxyAuth purely by name order. The position of an
     * entry carries no meaning beyond that.
     */
    public static final int zeus_httpErrorOk = 2131624287;
    public static final int zeus_httpErrorProxyAuth = 2131624288;
    public static final int zeus_httpErrorRedirectLoop = 2131624289;
    public static final int zeus_httpErrorTimeout = 2131624290;
    public static final int zeus_httpErrorTooManyRequests = 2131624291;
    public static final int zeus_httpErrorUnsupportedAuthScheme = 2131624292;
    public static final int zeus_httpErrorUnsupportedScheme = 2131624293;
    public static final int zeus_js_alert = 2131624294;
    public static final int zeus_js_confirm_cancel = 2131624295;
    public static final int zeus_js_confirm_ok = 2131624296;
    public static final int zeus_js_dialog_before_unload = 2131624297;
    public static final int zeus_js_dialog_title = 2131624298;
    /**
     * zeus_link_DianjiFlash, zeus_link_DownLoadFlash and zeus_link_PauseFlash come before
     * zeus_link_discuz_new because their capitalised first letters sort ahead of lowercase d.
     */
    public static final int zeus_link_DianjiFlash = 2131624299;
    public static final int zeus_link_DownLoadFlash = 2131624300;
    public static final int zeus_link_PauseFlash = 2131624301;
    public static final int zeus_link_discuz_new = 2131624302;
    public static final int zeus_link_discuz_reply = 2131624303;
    public static final int zeus_link_houye = 2131624304;
    public static final int zeus_link_next_page = 2131624305;
    public static final int zeus_link_none = 2131624306;
    /**
     * Page suffixes sort as text, not as numbers. zeus_link_page_0 is 2131624307, page_1 is
     * 2131624308, page_10 is 2131624309 and page_2 is only 2131624319. Adding 2 to
     * zeus_link_page_0 therefore yields the value of page_10, so choosing a page string for an
     * index needs an explicit index-to-constant mapping.
     */
    public static final int zeus_link_page_0 = 2131624307;
    public static final int zeus_link_page_1 = 2131624308;
    public static final int zeus_link_page_10 = 2131624309;
    public static final int zeus_link_page_11 = 2131624310;
    public static final int zeus_link_page_12 = 2131624311;
    public static final int zeus_link_page_13 = 2131624312;
    public static final int zeus_link_page_14 = 2131624313;
    public static final int zeus_link_page_15 = 2131624314;
    public static final int zeus_link_page_16 = 2131624315;
    public static final int zeus_link_page_17 = 2131624316;
    public static final int zeus_link_page_18 = 2131624317;
    public static final int zeus_link_page_19 = 2131624318;
    /**
     * zeus_link_page_2 at 2131624319 resumes the single-digit pages after the ten two-digit ones
     * from page_10 to page_19. page_9 then closes the run at 2131624326.
     */
    public static final int zeus_link_page_2 = 2131624319;
    public static final int zeus_link_page_3 = 2131624320;
    public static final int zeus_link_page_4 = 2131624321;
    public static final int zeus_link_page_5 = 2131624322;
    public static final int zeus_link_page_6 = 2131624323;
    public static final int zeus_link_page_7 = 2131624324;
    public static final int zeus_link_page_8 = 2131624325;
    public static final int zeus_link_page_9 = 2131624326;
    /**
     * zeus_link_pre_page (2131624327) and zeus_link_next_page (2131624305) are twenty-two apart.
     * Related names are not guaranteed to sit near each other.
     */
    public static final int zeus_link_pre_page = 2131624327;
    public static final int zeus_link_qianye = 2131624328;
    public static final int zeus_msg_add_to_clipboard = 2131624329;
    public static final int zeus_one_month_duration_past = 2131624330;
    public static final int zeus_reset = 2131624331;
    public static final int zeus_save_current_page_scale = 2131624332;
    public static final int zeus_submit = 2131624333;
    /**
     * zeus_today is 2131624334 while zeus_yesterday is 2131624345. Both are placed by name, not by
     * meaning.
     */
    public static final int zeus_today = 2131624334;
    public static final int zeus_value_missing = 2131624335;
    public static final int zeus_wait = 2131624336;
    public static final int zeus_webclient_del_cancel = 2131624337;
    public static final int zeus_webclient_del_ok = 2131624338;
    public static final int zeus_webclient_del_prompt = 2131624339;
    public static final int zeus_webclient_later = 2131624340;
    public static final int zeus_webclient_need_save_pwd = 2131624341;
    public static final int zeus_webclient_notips = 2131624342;
    public static final int zeus_webclient_radiobox = 2131624343;
    public static final int zeus_webclient_save = 2131624344;
    /**
     * The last constant, 2131624345, is the largest value in the class, since every value is
     * higher than the one on the line before it.
     */
    public static final int zeus_yesterday = 2131624345;
}

/*
 * Holds named int string values for update prompts, action bar and search descriptions, progress
 * dialogs, and the login, forgotten-password, registration, account-manager, unified-login, share,
 * QR and network-state texts. Inline-valued fields are compile-time constants copied into callers.
 * The login error and status fields, most account-manager fields and most unified-login fields are
 * blank finals that the static block fills in when the class is first initialized.
 */
package com.baidu.sapi2.tv;

public final class StringRes {

    public static final int update_download = 2131624212;
    public static final int update_cancel = 2131624211;
    public static final int update_ok = 2131624213;

    /**
     * The thirteen abc_ fields take the consecutive values 2131623936 to 2131623948, one each,
     * declared mostly in descending order.
     */
    public static final int abc_shareactionprovider_share_with_application = 2131623948;
    public static final int abc_shareactionprovider_share_with = 2131623947;
    public static final int abc_searchview_description_voice = 2131623946;
    public static final int abc_searchview_description_submit = 2131623945;
    public static final int abc_searchview_description_search = 2131623944;
    public static final int abc_searchview_description_query = 2131623943;
    public static final int abc_searchview_description_clear = 2131623942;
    public static final int abc_action_mode_done = 2131623939;
    public static final int abc_action_menu_overflow_description = 2131623938;
    public static final int abc_action_bar_up_description = 2131623937;
    public static final int abc_action_bar_home_description = 2131623936;
    public static final int abc_activitychooserview_choose_application = 2131623941;
    public static final int abc_activity_chooser_view_see_all = 2131623940;

    public static final int progress_dialog_title = 2131624091;
    public static final int progress_dialog_title_empty = 2131624092;

    public static final int tvsapi_login_title = 2131624191;
    public static final int tvsapi_login_account = 2131624170;
    public static final int tvsapi_login_account_hit = 2131624171;
    public static final int tvsapi_forget_pwd_desc_1 = 2131624161;
    public static final int tvsapi_forget_pwd_desc_2 = 2131624162;
    public static final int tvsapi_forget_pwd_desc_3 = 2131624163;
    public static final int tvsapi_forget_pwd_desc_4 = 2131624164;
    public static final int tvsapi_forget_pwd_desc_5 = 2131624165;
    public static final int tvsapi_forget_pwd_find_by_moobile = 2131624166;
    public static final int tvsapi_forget_pwd_find_by_sms = 2131624167;
    public static final int tvsapi_forget_pwd_title = 2131624168;
    public static final int tvsapi_forget_pwd_to_login = 2131624169;
    /**
     * This login block mixes kinds: tvsapi_login_by_mobile, tvsapi_login_by_username and the
     * password, forget-password and verifycode fields carry inline values, and the rest are blank
     * finals. Blank finals cannot be switch case labels, so code branching on them must compare at
     * run time.
     */
    public static final int tvsapi_login_button;
    public static final int tvsapi_login_button_doing;
    public static final int tvsapi_login_err_account_not_activate;
    public static final int tvsapi_login_by_mobile = 2131624174;
    public static final int tvsapi_login_by_username = 2131624175;
    public static final int tvsapi_login_success;
    public static final int tvsapi_login_err_cannot_login;
    public static final int tvsapi_login_err_pwd_hint;
    public static final int tvsapi_login_err_pwd_or_username_wrong;
    public static final int tvsapi_login_err_username_format_error;
    public static final int tvsapi_login_err_username_hint;
    public static final int tvsapi_login_err_username_not_exists;
    public static final int tvsapi_login_err_username_or_phone;
    public static final int tvsapi_login_err_verifycode_hint;
    public static final int tvsapi_login_err_verifycode_wrong;
    public static final int tvsapi_login_password = 2131624188;
    public static final int tvsapi_login_password_hit = 2131624189;
    public static final int tvsapi_login_forget_pwd = 2131624187;
    public static final int tvsapi_login_verifycode_title = 2131624193;
    public static final int tvsapi_login_verifycode_change = 2131624192;
    public static final int tvsapi_login_err_network_fail;

    /**
     * tvsapi_reg_desc_1 to _5 hold consecutive values 2131624196 to 2131624200; tvsapi_reg_title
     * is declared between _1 and _2 but its value, 2131624201, comes after _5.
     */
    public static final int tvsapi_reg_desc_1 = 2131624196;
    public static final int tvsapi_reg_title = 2131624201;
    public static final int tvsapi_reg_desc_2 = 2131624197;
    public static final int tvsapi_reg_desc_3 = 2131624198;
    public static final int tvsapi_reg_desc_4 = 2131624199;
    public static final int tvsapi_reg_desc_5 = 2131624200;
    public static final int tvsapi_reg_to_login = 2131624202;

    public static final int tvsapi_reg_by_QR = 2131624194;
    public static final int tvsapi_reg_by_mobile = 2131624195;

    /**
     * tvsapi_account_manager_del_tips is the only account-manager field with an inline value; the
     * other four get theirs in the static block.
     */
    public static final int tvsapi_account_manager_title;
    public static final int tvsapi_account_manager_del_tips = 2131624157;
    public static final int tvsapi_account_manager_item_login;
    public static final int tvsapi_account_manager_item_reg;
    public static final int tvsapi_account_manager_already_del;


    public static final int tvsapi_unified_login_title = 2131624210;
    /**
     * tvsapi_unified_login_title is inline, while the four item fields and
     * tvsapi_unified_login_not_support are blank finals set below.
     */
    public static final int tvsapi_unified_login_item_baidu;
    public static final int tvsapi_unified_login_item_qq;
    public static final int tvsapi_unified_login_item_weibo;
    public static final int tvsapi_unified_login_item_sms;
    public static final int tvsapi_unified_login_not_support;

    public static final int tvsapi_share_label = 2131624204;
    public static final int tvsapi_share_desctription = 2131624203;

    // QR
    public static final int tvsapi_QR_refresh = 2131624155;
    public static final int tvsapi_QR_loading = 2131624154;

    // SPB
    public static final int spb_default_speed = 2131624147;

    public static final int net_state_no = 2131624048;

    public static final int net_state_slow = 2131624049;

    public static final int dialog_close = 2131623960;

    static {
        // Assigns each of the 23 blank finals exactly once, alphabetically rather than in
        // declaration order; the compiler rejects the class if one is left unassigned or assigned
        // twice, so a new blank field needs a line here. The block runs when StringRes is
        // initialized, which reading an inline constant does not cause, because that value is
        // already compiled into the caller.
        tvsapi_account_manager_already_del = 2131624156;
        tvsapi_account_manager_item_login = 2131624158;
        tvsapi_account_manager_item_reg = 2131624159;
        tvsapi_account_manager_title = 2131624160;
        tvsapi_login_button = 2131624172;
        tvsapi_login_button_doing = 2131624173;
        tvsapi_login_err_account_not_activate = 2131624176;
        tvsapi_login_err_cannot_login = 2131624177;
        tvsapi_login_err_network_fail = 2131624178;
        tvsapi_login_err_pwd_hint = 2131624179;
        tvsapi_login_err_pwd_or_username_wrong = 2131624180;
        tvsapi_login_err_username_format_error = 2131624181;
        tvsapi_login_err_username_hint = 2131624182;
        tvsapi_login_err_username_not_exists = 2131624183;
        tvsapi_login_err_username_or_phone = 2131624184;
        tvsapi_login_err_verifycode_hint = 2131624185;
        tvsapi_login_err_verifycode_wrong = 2131624186;
        tvsapi_login_success = 2131624190;
        tvsapi_unified_login_item_baidu = 2131624205;
        tvsapi_unified_login_item_qq = 2131624206;
        tvsapi_unified_login_item_sms = 2131624207;
        tvsapi_unified_login_item_weibo = 2131624208;
        tvsapi_unified_login_not_support = 2131624209;
    }
}

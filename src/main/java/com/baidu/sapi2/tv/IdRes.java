/*
 * Holds named int values for action bar, search, dialog, progress, grid and login fields, one
 * public static final per name. Fields given a value on their declaration line are compile-time
 * constants: javac copies the number into every referencing class, so changing one here needs
 * those classes rebuilt too. The title field and most of the login fields are blank finals filled
 * in by the static block, so callers read them from this class at run time, which first
 * initializes it.
 */
package com.baidu.sapi2.tv;

public final class IdRes {

    /**
     * Declaration order does not follow numeric order, so neighbouring fields in this list need
     * not hold neighbouring numbers.
     */
    public static final int edit_query = 2131427404;
    public static final int action_bar = 2131427384;
    public static final int action_bar_activity_content = 2131427328;
    public static final int action_bar_container = 2131427383;
    public static final int action_bar_root = 2131427382;
    public static final int action_bar_subtitle = 2131427391;
    public static final int action_bar_title = 2131427390;
    public static final int action_bar_overlay_layout = 2131427387;
    public static final int action_context_bar = 2131427385;
    public static final int action_menu_divider = 2131427329;
    public static final int action_menu_presenter = 2131427330;
    public static final int icon = 2131427398;
    public static final int list_item = 2131427397;
    public static final int progress_circular = 2131427341;
    public static final int progress_horizontal = 2131427342;
    public static final int image = 2131427395;
    /**
     * Unlike its neighbours, title gets its value in the static block, so it is not a constant
     * expression and cannot serve as a switch case label.
     */
    public static final int title;
    public static final int split_action_bar = 2131427386;
    public static final int top_action_bar = 2131427388;
    public static final int up = 2131427389;
    public static final int collapseActionView = 2131427370;
    public static final int home = 2131427335;
    public static final int radio = 2131427403;
    public static final int dropdown = 2131427379;
    public static final int horizontal = 2131427380;
    public static final int vertical = 2131427381;
    public static final int submit_area = 2131427413;
    public static final int search_src_text = 2131427411;
    public static final int search_close_btn = 2131427412;
    public static final int search_edit_frame = 2131427408;
    public static final int search_voice_btn = 2131427415;
    public static final int search_go_btn = 2131427414;
    public static final int always = 2131427369;
    public static final int ifRoom = 2131427371;
    public static final int never = 2131427372;
    public static final int withText = 2131427373;
    public static final int none = 2131427368;
    public static final int middle = 2131427367;
    public static final int beginning = 2131427365;
    public static final int end = 2131427366;
    public static final int spb_interpolator_accelerate = 2131427374;
    public static final int spb_interpolator_acceleratedecelerate = 2131427375;
    public static final int spb_interpolator_decelerate = 2131427376;
    public static final int spb_interpolator_linear = 2131427377;
    public static final int dialog = 2131427378;
    public static final int listMode = 2131427356;
    public static final int tabMode = 2131427358;
    public static final int normal = 2131427357;
    public static final int showCustom = 2131427361;
    public static final int showHome = 2131427362;
    public static final int showTitle = 2131427363;
    public static final int useLogo = 2131427364;
    public static final int activity_chooser_view_content = 2131427393;
    public static final int expand_activities_button = 2131427394;
    public static final int default_activity_button = 2131427396;
    public static final int sdl__button_panel = 2131427498;
    public static final int list_item_text = 2131427497;
    public static final int dialog_horizontal_separator = 2131427499;
    public static final int dialog_button_panel = 2131427500;
    public static final int dialog_button_separator = 2131427501;
    public static final int sdl__customPanel = 2131427502;
    public static final int sdl__custom = 2131427503;
    public static final int sdl__datepicker = 2131427504;
    public static final int sdl__listview = 2131427505;
    public static final int sdl__contentPanel = 2131427506;
    public static final int sdl__message = 2131427507;
    public static final int sdl__progressPanel = 2131427508;
    public static final int sdl__progress = 2131427509;
    public static final int sdl__title = 2131427510;
    public static final int sdl__titleDivider = 2131427511;
    public static final int sdl__content = 2131427512;
    public static final int sdl__negative_button = 2131427343;
    public static final int sdl__neutral_button = 2131427344;
    public static final int sdl__positive_button = 2131427345;
    public static final int selected_listview_layout = 2131427346;
    public static final int selected_listview_title = 2131427347;


    /**
     * Blank lines split the fields into groups only visually; all names share one class, so a new
     * field must not reuse an existing name or compilation fails.
     */
    public static final int checkbox = 2131427401;
    public static final int shortcut = 2131427402;
    public static final int expanded_menu = 2131427400;
    public static final int search_badge = 2131427406;
    public static final int search_bar = 2131427405;
    public static final int search_button = 2131427407;
    public static final int search_mag_icon = 2131427409;
    public static final int search_plate = 2131427410;

    public static final int header_text = 2131427595;

    public static final int disableHome = 2131427359;
    public static final int homeAsUp = 2131427360;
    public static final int action_mode_close_button = 2131427392;
    public static final int title_conner_img = 2131427465;
    public static final int progress_container = 2131427416;
    public static final int progressImage = 2131427417;
    public static final int progress_text = 2131427418;
    public static final int content_container = 2131427419;


    /**
     * From llyt_tips down to tv_fogetpwd, every field is a blank final set in the static block,
     * except llyt_users_wrap, hsv_users, ll_login, llyt_entrance_wrap and hsv_entrance, which
     * carry inline values.
     */
    public static final int llyt_tips;

    public static final int txt_title;

    public static final int btn_login;

    public static final int fl_qrcode;

    public static final int iv_qrcode;

    public static final int llyt_qrcode;

    public static final int llyt_users;

    /**
     * Being compile-time constants, llyt_users_wrap through hsv_entrance can be switch case
     * labels, while llyt_users and llyt_entrance beside them cannot.
     */
    public static final int llyt_users_wrap = 2131427846;

    public static final int hsv_users = 2131427847;

    public static final int ll_login = 2131427861;

    public static final int llyt_entrance_wrap = 2131427863;

    public static final int hsv_entrance = 2131427864;

    public static final int llyt_entrance;

    public static final int iv_img;

    public static final int iv_name;

    public static final int rlyt_qrcode;

    public static final int tv_qrcode_refresh;

    public static final int iv_portrait;

    public static final int iv_login_name;

    public static final int et_account;

    public static final int et_password;

    public static final int verifycode_layout;

    public static final int et_verifycode;

    public static final int iv_verifycode;

    public static final int iv_verifycode_loading;

    public static final int tv_verifycode_change;

    /**
     * Like txt_title at 2131427596, this field's value, 2131427635, lies outside the 2131427843 to
     * 2131427871 span that holds the other login values from the static block.
     */
    public static final int sub_level_title_text;

    public static final int tv_err_msg;

    public static final int llyt_err;

    public static final int tv_register;

    public static final int tv_fogetpwd;

    public static final int gridview_item_text = 2131427333;

    public static final int gridview_item_img = 2131427332;

    public static final int gridview_item_time = 2131427334;

    /**
     * The progress dialog fields are inline constants, so code that uses them has these numbers
     * compiled in and must be rebuilt if they change.
     */
    public static final int tv_progressDialog = 2131427734;

    public static final int iv_progressDialog = 2131427733;

    public static final int pro_process = 2131427694;

    public static final int pro_text = 2131427693;

    public static final int progressBar = 2131427692;

    // VolleyImage ErrorImage ListenerId
    public static final int volley_reload_error_image_listener = 2131427352;

    static {
        // Runs once, when IdRes is first initialized, for example on the first read of any blank
        // final; reading an inline constant does not trigger it, because the value is already in
        // the caller. Each of the 27 blank finals is assigned exactly once, listed alphabetically
        // rather than in declaration order; a missing or repeated assignment is a compile error.
        btn_login = 2131427850;
        et_account = 2131427853;
        et_password = 2131427854;
        et_verifycode = 2131427856;
        fl_qrcode = 2131427845;
        iv_img = 2131427866;
        iv_login_name = 2131427871;
        iv_name = 2131427867;
        iv_portrait = 2131427870;
        iv_qrcode = 2131427849;
        iv_verifycode = 2131427858;
        iv_verifycode_loading = 2131427859;
        llyt_entrance = 2131427865;
        llyt_err = 2131427851;
        llyt_qrcode = 2131427844;
        llyt_tips = 2131427843;
        llyt_users = 2131427848;
        rlyt_qrcode = 2131427868;
        sub_level_title_text = 2131427635;
        title = 2131427399;
        tv_err_msg = 2131427852;
        tv_fogetpwd = 2131427860;
        tv_qrcode_refresh = 2131427869;
        tv_register = 2131427862;
        tv_verifycode_change = 2131427857;
        txt_title = 2131427596;
        verifycode_layout = 2131427855;
    }
}

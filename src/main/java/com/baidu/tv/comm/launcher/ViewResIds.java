/*
 * Holds view ID resource numbers as compile-time int constants used in lookups such as
 * findViewById. BaseLauncherActivity finds its pager and indicator through launcher_viewpager and
 * launcher_indicator. The values are copied into callers when they are compiled, and nothing here
 * links them to the layouts. Each literal must therefore equal the ID the packaged layouts assign,
 * or findViewById returns null.
 */
package com.baidu.tv.comm.launcher;

/**
 * View ID 资源 {@code ViewResIds}<br/>
 */
public final class ViewResIds {

	/**
	 * tag_home_tab_item and volley_reload_error_image_listener take the consecutive values
	 * 2131427351 and 2131427352.
	 */
	public static final int tag_home_tab_item = 2131427351;
	/** 载入错误的 ImageListener **/
	public static final int volley_reload_error_image_listener = 2131427352;

	// ///////////////////////////////////////////////////////////////
	// ViewPager 自定义表示
	// ///////////////////////////////////////////////////////////////

	/** 首个 获取到焦点的 容器 **/
	public static final int launcher_viewpager_first_focused_item = 2131427340;

	/** LauncherPagerIndicator **/
	public static final int launcher_indicator = 2131427336;

	/** LauncherPager **/
	public static final int launcher_viewpager = 2131427339;

	/** Metro Item 选中背景 **/
	public static final int launcher_metroitem_sel_bg = 2131427337;

	/** Metro视图 **/
	public static final int launcher_metroview = 2131427338;

	/** progress_circular **/
	public static final int progress_circular = 2131427341;

	/** progress_horizontal **/
	public static final int progress_horizontal = 2131427342;

	/** sdl__negative_button **/
	public static final int sdl__negative_button = 2131427343;

	/** sdl__neutral_button **/
	public static final int sdl__neutral_button = 2131427344;

	/** sdl__positive_button **/
	public static final int sdl__positive_button = 2131427345;

	/** selected_listview_layout **/
	public static final int selected_listview_layout = 2131427346;

	/** selected_listview_title **/
	public static final int selected_listview_title = 2131427347;

	/** gridview_item_img **/
	public static final int gridview_item_img = 2131427332;
	/** gridview_item_text **/
	public static final int gridview_item_text = 2131427333;

	/** gridview_item_time **/
	public static final int gridview_item_time = 2131427334;

	/**
	 * list_item, at 2131427397, falls between default_activity_button (2131427396) and icon
	 * (2131427398).
	 */
	public static final int list_item = 2131427397;

	/**
	 * These hold 2131427378 to 2131427382. action_bar_root (2131427382) is declared before
	 * vertical (2131427381).
	 */
	public static final int dialog = 2131427378;

	public static final int dropdown = 2131427379;

	public static final int horizontal = 2131427380;

	public static final int action_bar_root = 2131427382;

	public static final int vertical = 2131427381;

	public static final int action_bar = 2131427384;

	/**
	 * action_bar_activity_content (2131427328) is the lowest value in the class.
	 * action_menu_divider and action_menu_presenter follow at 2131427329 and 2131427330.
	 */
	public static final int action_bar_activity_content = 2131427328;

	public static final int action_menu_divider = 2131427329;

	public static final int action_menu_presenter = 2131427330;

	/**
	 * home, at 2131427335, fills the gap between gridview_item_time (2131427334) and
	 * launcher_indicator (2131427336).
	 */
	public static final int home = 2131427335;

	public static final int action_context_bar = 2131427385;

	public static final int action_bar_overlay_layout = 2131427387;

	/** 分隔的ActionBar项目 **/
	public static final int split_action_bar = 2131427386;

	/** 置顶的ActionBar **/
	public static final int top_action_bar = 2131427388;

	/**
	 * up through activity_chooser_view_content take 2131427389 to 2131427393 in order.
	 */
	public static final int up = 2131427389;

	public static final int action_bar_title = 2131427390;

	public static final int action_bar_subtitle = 2131427391;

	public static final int action_mode_close_button = 2131427392;

	public static final int activity_chooser_view_content = 2131427393;

	/** ActionBar 容器 **/
	public static final int action_bar_container = 2131427383;

	public static final int default_activity_button = 2131427396;

	public static final int image = 2131427395;

	/**
	 * list_item_text (2131427497) is a different ID from list_item (2131427397), exactly 100
	 * apart.
	 */
	public static final int list_item_text = 2131427497;

	public static final int expand_activities_button = 2131427394;

	/**
	 * This icon (2131427398) is not AttrResIds.icon (2130772037). Qualify it with the class name
	 * wherever both classes are in scope. The same applies to title.
	 */
	public static final int icon = 2131427398;

	/**
	 * These four run from 2131427416 to 2131427419 in declaration order.
	 */
	public static final int progress_container = 2131427416;

	public static final int progressImage = 2131427417;

	public static final int progress_text = 2131427418;

	public static final int content_container = 2131427419;

	/**
	 * These five take 2131427369 to 2131427373. The group that follows is declared later but holds
	 * the lower values 2131427365 to 2131427368.
	 */
	public static final int always = 2131427369;

	public static final int beginning = 2131427365;

	public static final int collapseActionView = 2131427370;

	public static final int end = 2131427366;

	public static final int ifRoom = 2131427371;

	public static final int middle = 2131427367;

	public static final int none = 2131427368;

	public static final int never = 2131427372;

	public static final int withText = 2131427373;

	/**
	 * These run from 2131427499 to 2131427501, directly above sdl__button_panel at 2131427498.
	 */
	public static final int dialog_horizontal_separator = 2131427499;

	public static final int dialog_button_panel = 2131427500;

	public static final int dialog_button_separator = 2131427501;

	/**
	 * title is 2131427399, and the four fields after it take 2131427400 to 2131427403, but not in
	 * declaration order.
	 */
	public static final int title = 2131427399;

	public static final int checkbox = 2131427401;

	public static final int expanded_menu = 2131427400;

	public static final int radio = 2131427403;

	public static final int shortcut = 2131427402;

	/**
	 * The twelve fields from edit_query to search_voice_btn run consecutively from 2131427404 to
	 * 2131427415 in declaration order.
	 */
	public static final int edit_query = 2131427404;

	public static final int search_bar = 2131427405;

	public static final int search_badge = 2131427406;

	public static final int search_button = 2131427407;

	/** 搜索输入框 View **/
	public static final int search_edit_frame = 2131427408;

	public static final int search_mag_icon = 2131427409;

	public static final int search_plate = 2131427410;

	public static final int search_src_text = 2131427411;

	public static final int search_close_btn = 2131427412;

	public static final int submit_area = 2131427413;

	public static final int search_go_btn = 2131427414;

	public static final int search_voice_btn = 2131427415;

	/**
	 * tabMode (2131427358) is declared before listMode and normal (2131427356, 2131427357). The
	 * rest run in order to useLogo at 2131427364.
	 */
	public static final int tabMode = 2131427358;

	public static final int listMode = 2131427356;

	public static final int normal = 2131427357;

	public static final int disableHome = 2131427359;

	public static final int homeAsUp = 2131427360;

	public static final int showCustom = 2131427361;

	public static final int showHome = 2131427362;

	public static final int showTitle = 2131427363;

	public static final int useLogo = 2131427364;

	/** 进度条 Interpolator 加速 **/
	public static final int spb_interpolator_accelerate = 2131427374;

	/** 进度条 Interpolator 先加速后减速 **/
	public static final int spb_interpolator_acceleratedecelerate = 2131427375;

	/** 进度条 Interpolator 减速 **/
	public static final int spb_interpolator_decelerate = 2131427376;

	/** 进度条 Interpolator 线性 **/
	public static final int spb_interpolator_linear = 2131427377;

	/**
	 * sdl__title and sdl__titleDivider take 2131427510 and 2131427511, with sdl__content following
	 * at 2131427512.
	 */
	public static final int sdl__title = 2131427510;

	public static final int sdl__titleDivider = 2131427511;

	/**
	 * iv_progressDialog and tv_progressDialog, at 2131427733 and 2131427734, are the highest
	 * values in the class.
	 */
	public static final int iv_progressDialog = 2131427733;

	public static final int tv_progressDialog = 2131427734;

	/**
	 * sdl__contentPanel down to sdl__customPanel are declared in descending order, from 2131427506
	 * to 2131427502. sdl__message through sdl__progress then climb from 2131427507 to 2131427509.
	 */
	public static final int sdl__contentPanel = 2131427506;

	public static final int sdl__listview = 2131427505;

	public static final int sdl__datepicker = 2131427504;

	public static final int sdl__custom = 2131427503;

	public static final int sdl__customPanel = 2131427502;

	public static final int sdl__button_panel = 2131427498;

	public static final int sdl__message = 2131427507;

	public static final int sdl__progressPanel = 2131427508;

	public static final int sdl__progress = 2131427509;

	public static final int sdl__content = 2131427512;

	/**
	 * progressBar, pro_text and pro_process take the consecutive values 2131427692 to 2131427694.
	 */
	public static final int progressBar = 2131427692;

	public static final int pro_text = 2131427693;

	public static final int pro_process = 2131427694;

	/**
	 * txt_title (2131427596) and title_conner_img (2131427465) are far apart, and neither borders
	 * another value in the class.
	 */
	public static final int txt_title = 2131427596;

	public static final int title_conner_img = 2131427465;
}

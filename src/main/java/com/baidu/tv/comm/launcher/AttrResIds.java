/*
 * Holds attribute resource identifiers as public static final int literals, grouped by the widget
 * or theme feature named in the section banners, with no methods or state. Each value is a
 * compile-time constant, so any class that reads one gets the number copied in when it is
 * compiled, and editing a value here only reaches other classes once they are recompiled. Nothing
 * in the class links a value to the resource it names, so each literal has to be kept equal to it
 * by hand.
 */
package com.baidu.tv.comm.launcher;

/**
 * 属性资源 {@code AttrResIds}<br/>
 * 
 */
public final class AttrResIds {

	// /////////////////////////////////////////////////////////////////////////////////////
	// Widget 通用属性
	// /////////////////////////////////////////////////////////////////////////////////////

	/** 背景色 未选中 **/
	public static final int listItemColorNormal = 2130772072;

	/** 背景色 选中 获取焦点 **/
	public static final int listItemColorFocused = 2130772073;

	/** 背景色 选中 按下 **/
	public static final int listItemColorPressed = 2130772074;

	// ////////
	/** 圆角值 **/
	public static final int riv_corner_radius = 2130772098;
	/** 边框色 **/
	public static final int riv_border_color = 2130772100;
	/** 边框的宽 **/
	public static final int riv_border_width = 2130772099;
	/** 轮廓背景 **/
	public static final int riv_mutate_background = 2130772101;
	/** 轮廓 **/
	public static final int riv_oval = 2130772102;
	/**
	 * These four have no doc comment. queryHint (2130772104) is declared before iconifiedByDefault
	 * (2130772103), and item_normal_bg (2130772106) before item_selected_bg (2130772105), so
	 * declaration order here does not follow numeric order.
	 */
	public static final int queryHint = 2130772104;
	public static final int iconifiedByDefault = 2130772103;
	public static final int item_normal_bg = 2130772106;
	public static final int item_selected_bg = 2130772105;

	// //////////////////////////////////////////////////////////////////////////////////////

	/** Window背景色 **/
	public static final int dialogBackground = 2130772063;

	/** 按键文字色 **/
	public static final int buttonTextColor = 2130772067;

	/** 按键色 - 未选中 **/
	public static final int buttonBackgroundColorNormal = 2130772069;
	/** 按键色 - 获取焦点 **/
	public static final int buttonBackgroundColorFocused = 2130772071;
	/** 按键色 - 按下 **/
	public static final int buttonBackgroundColorPressed = 2130772070;

	/** 按键分隔线色 **/
	public static final int buttonSeparatorColor = 2130772068;

	/** Item分隔线色 **/
	public static final int listItemSeparatorColor = 2130772075;

	/** 消息文字色 **/
	public static final int messageTextColor = 2130772066;

	/** 标题文字色 **/
	public static final int titleTextColor = 2130772064;

	/** 标题分隔线色 **/
	public static final int titleSeparatorColor = 2130772065;

	/** 文字全大写 **/
	public static final int textAllCaps = 2130772062;

	/**
	 * expandActivityOverflowButtonDrawable is 2130772057 and initialActivityCount is 2130772056,
	 * one apart and in the reverse of their declaration order. Callers hold only the exact number,
	 * so position in the file has no effect.
	 */
	public static final int expandActivityOverflowButtonDrawable = 2130772057;

	public static final int initialActivityCount = 2130772056;

	/**
	 * The names are kept exactly as spelled, since renaming either one is a source change for
	 * every caller. Compiled callers hold only 2130772058 and 2130772059.
	 */
	public static final int open_last_to_frist = 2130772058;
	public static final int open_first_to_last = 2130772059;

	/**
	 * border_width (2130772060) and border_color (2130772061) are separate identifiers from
	 * riv_border_width (2130772099) and riv_border_color (2130772100) above. The prefixed and
	 * unprefixed forms must not be swapped.
	 */
	public static final int border_width = 2130772060;

	public static final int border_color = 2130772061;

	/**
	 * scroll_direction and auto_match_size take the consecutive values 2130772130 and 2130772131.
	 */
	public static final int scroll_direction = 2130772130;

	public static final int auto_match_size = 2130772131;

	/**
	 * dropdownListPreferredItemHeight through paddingEnd run consecutively from 2130772133 to
	 * 2130772139 in declaration order. The value just below them, 2130772132, is
	 * actionDropDownStyle, which is declared much further down.
	 */
	public static final int dropdownListPreferredItemHeight = 2130772133;

	public static final int popupMenuStyle = 2130772134;

	public static final int panelMenuListWidth = 2130772135;

	public static final int panelMenuListTheme = 2130772136;

	public static final int listChoiceBackgroundIndicator = 2130772137;

	public static final int paddingStart = 2130772138;

	public static final int paddingEnd = 2130772139;

	/**
	 * 2130772126 falls between popupPromptView (2130772125) and sdlDialogStyle (2130772127).
	 */
	public static final int disableChildrenWhenDisabled = 2130772126;

	// /////////////////////////////////////////////////////////////////////////////////////
	// SDLDialog属性
	// /////////////////////////////////////////////////////////////////////////////////////

	/** sdlDialogStyle **/
	public static final int sdlDialogStyle = 2130772127;

	/** sdlTitleTextStyle **/
	public static final int sdlTitleTextStyle = 2130772128;

	/** sdlMessageTextStyle **/
	public static final int sdlMessageTextStyle = 2130772129;

	/**
	 * spinnerMode, prompt and popupPromptView hold 2130772124, 2130772123 and 2130772125, so they
	 * are not declared in numeric order.
	 */
	public static final int spinnerMode = 2130772124;
	public static final int prompt = 2130772123;
	public static final int popupPromptView = 2130772125;

	// /////////////////////////////////////////////////////////////////////////////////////
	// LauncherPagerIndicatorTabView 属性
	// /////////////////////////////////////////////////////////////////////////////////////

	/** launcherPagerIndicatorDrawable **/
	public static final int launcherPagerIndicatorDrawable = 2130772082;

	/** showDividers **/
	public static final int showDividers = 2130772084;

	/** launcherPagerIndicatorScrollOffset **/
	public static final int launcherPagerIndicatorScrollOffset = 2130772083;

	/** dividerPadding **/
	public static final int dividerPadding = 2130772085;

	// ///////////////////////////////////////////////////////////////////////
	// LauncherPagerIndicatorTabViewAnimation 属性
	// ///////////////////////////////////////////////////////////////////////

	/** launcherPagerIndicatorTabViewAnimOpen **/
	public static final int launcherPagerIndicatorTabViewAnimOpen = 2130772081;

	/** launcherPagerIndicatorTabViewAnimFocused **/
	public static final int launcherPagerIndicatorTabViewAnimFocused = 2130772079;

	/** launcherPagerIndicatorTabViewAnimUnfocused **/
	public static final int launcherPagerIndicatorTabViewAnimUnfocused = 2130772080;

	// ///////////////////////////////////////////////////////////////////////
	// LauncherPagerIndicatorTabView 属性
	// ///////////////////////////////////////////////////////////////////////

	/** launcherPagerIndicatorTabViewStyle **/
	public static final int launcherPagerIndicatorTabViewStyle = 2130772003;

	/** actionDropDownStyle **/
	public static final int actionDropDownStyle = 2130772132;

	/** homeAsUpIndicator **/
	public static final int homeAsUpIndicator = 2130772001;

	/** isLightTheme **/
	public static final int isLightTheme = 2130772002;

	/** listPopupWindowStyle **/
	public static final int listPopupWindowStyle = 2130772004;

	/** listPreferredItemHeight **/
	public static final int listPreferredItemHeight = 2130772005;

	/** listPreferredItemHeightLarge **/
	public static final int listPreferredItemHeightLarge = 2130772006;

	/** listPreferredItemHeightSmall **/
	public static final int listPreferredItemHeightSmall = 2130772007;

	/** listPreferredItemPaddingLeft **/
	public static final int listPreferredItemPaddingLeft = 2130772008;

	/** listPreferredItemPaddingRight **/
	public static final int listPreferredItemPaddingRight = 2130772009;

	/** height **/
	public static final int height = 2130772000;

	// ////////////////////////////////////////////////////////////
	// 进度条 属性
	// ////////////////////////////////////////////////////////////
	public static final int spbStyle = 2130772107;

	/**
	 * spbStyle and the fifteen spb_ fields use each of the sixteen values from 2130772107 to
	 * 2130772122 exactly once. A new entry must take a number outside that range to stay distinct.
	 */
	public static final int spb_color = 2130772108;

	public static final int spb_stroke_width = 2130772109;

	public static final int spb_stroke_separator_length = 2130772110;

	/**
	 * The spb_interpolator_ constants in ViewResIds (2131427374 to 2131427377) are a separate set
	 * of numbers. They cannot be used in place of this value.
	 */
	public static final int spb_interpolator = 2130772115;

	public static final int spb_speed = 2130772112;

	public static final int spb_progressiveStart_speed = 2130772113;

	public static final int spb_progressiveStop_speed = 2130772114;

	/**
	 * spb_sections_count, at 2130772111, is lower than the speed fields declared before it
	 * (2130772112 to 2130772114).
	 */
	public static final int spb_sections_count = 2130772111;

	public static final int spb_colors = 2130772118;

	public static final int spb_reversed = 2130772116;

	public static final int spb_mirror_mode = 2130772117;

	public static final int spb_progressiveStart_activated = 2130772119;

	public static final int spb_background = 2130772120;

	public static final int spb_generate_background_with_colors = 2130772121;

	public static final int spb_gradients = 2130772122;

	// ////////////////////////////////////////////////////////////////////////
	// SlideView - 幻灯片 - 属性
	// ////////////////////////////////////////////////////////////////////////
	public static final int whiteBorderDrawable = 2130772090;
	/**
	 * whiteBorderDrawable and shadeBorderDrawable take the consecutive values 2130772090 and
	 * 2130772091.
	 */
	public static final int shadeBorderDrawable = 2130772091;

	// ////////////////////////////////////////////////////////////////////////
	// 主题属性
	// ////////////////////////////////////////////////////////////////////////

	public static final int actionBarSize = 2130771970;

	/**
	 * Together with actionBarSize at 2130771970, these run 2130771971 to 2130771975 in order, and
	 * actionBarWidgetTheme and actionButtonStyle continue at 2130771976 and 2130771977.
	 */
	public static final int actionBarSplitStyle = 2130771971;

	public static final int actionBarStyle = 2130771972;

	public static final int actionBarTabBarStyle = 2130771973;

	public static final int actionBarTabStyle = 2130771974;

	public static final int actionBarTabTextStyle = 2130771975;

	public static final int actionModeStyle = 2130771991;

	public static final int activityChooserViewStyle = 2130771994;

	/**
	 * itemPadding sits in the theme block, but its value 2130772048 falls between
	 * progressBarPadding (2130772047) and windowActionBar (2130772049).
	 */
	public static final int itemPadding = 2130772048;

	/**
	 * actionBarDivider (2130771968) and actionBarItemBackground (2130771969) hold the two lowest
	 * values in the class, even though they are declared after actionBarSize.
	 */
	public static final int actionBarDivider = 2130771968;

	public static final int actionBarItemBackground = 2130771969;

	public static final int actionBarWidgetTheme = 2130771976;

	public static final int actionButtonStyle = 2130771977;

	/**
	 * actionLayout, actionViewClass and actionProviderClass take 2130772087 to 2130772089.
	 * showAsAction sits one below them at 2130772086, just above dividerPadding (2130772085).
	 */
	public static final int actionLayout = 2130772087;

	public static final int actionViewClass = 2130772088;

	public static final int actionProviderClass = 2130772089;

	public static final int showAsAction = 2130772086;

	/**
	 * actionMenuTextAppearance through actionModeSplitBackground run from 2130771978 to 2130771990
	 * in declaration order.
	 */
	public static final int actionMenuTextAppearance = 2130771978;

	public static final int actionMenuTextColor = 2130771979;

	public static final int actionModeBackground = 2130771980;

	public static final int actionModeCloseButtonStyle = 2130771981;

	public static final int actionModeCloseDrawable = 2130771982;

	public static final int actionModeCopyDrawable = 2130771983;

	public static final int actionModeCutDrawable = 2130771984;

	public static final int actionModeFindDrawable = 2130771985;

	public static final int actionModePasteDrawable = 2130771986;

	public static final int actionModePopupWindowStyle = 2130771987;

	public static final int actionModeSelectAllDrawable = 2130771988;

	public static final int actionModeShareDrawable = 2130771989;

	public static final int actionModeSplitBackground = 2130771990;

	/**
	 * actionModeWebSearchDrawable is 2130771992, skipping 2130771991, which belongs to
	 * actionModeStyle declared earlier.
	 */
	public static final int actionModeWebSearchDrawable = 2130771992;

	public static final int actionOverflowButtonStyle = 2130771993;

	/**
	 * buttonBarButtonStyle through dropDownListViewStyle take 2130771995 to 2130771999. The next
	 * value, 2130772000, is height, declared earlier.
	 */
	public static final int buttonBarButtonStyle = 2130771995;

	public static final int buttonBarStyle = 2130771996;

	public static final int dividerHorizontal = 2130771997;

	public static final int dividerVertical = 2130771998;

	public static final int dropDownListViewStyle = 2130771999;

	/**
	 * The 21 fields from searchDropdownBackground to textColorSearchUrl run consecutively from
	 * 2130772010 to 2130772030 in declaration order. They follow listPreferredItemPaddingRight at
	 * 2130772009.
	 */
	public static final int searchDropdownBackground = 2130772010;

	public static final int searchResultListItemHeight = 2130772011;

	public static final int searchViewAutoCompleteTextView = 2130772012;

	public static final int searchViewCloseIcon = 2130772013;

	public static final int searchViewEditQuery = 2130772014;

	public static final int searchViewEditQueryBackground = 2130772015;

	public static final int searchViewGoIcon = 2130772016;

	public static final int searchViewSearchIcon = 2130772017;

	public static final int searchViewTextField = 2130772018;

	public static final int searchViewTextFieldRight = 2130772019;

	public static final int searchViewVoiceIcon = 2130772020;

	public static final int selectableItemBackground = 2130772021;

	public static final int spinnerDropDownItemStyle = 2130772022;

	public static final int spinnerStyle = 2130772023;

	public static final int textAppearanceLargePopupMenu = 2130772024;

	public static final int textAppearanceListItem = 2130772025;

	public static final int textAppearanceListItemSmall = 2130772026;

	public static final int textAppearanceSearchResultSubtitle = 2130772027;

	public static final int textAppearanceSearchResultTitle = 2130772028;

	public static final int textAppearanceSmallPopupMenu = 2130772029;

	public static final int textColorSearchUrl = 2130772030;

	/** ******ActionBar属性 **********************/

	public static final int navigationMode = 2130772032;

	/** ActionBar 窗体显示模式 **/
	public static final int displayOptions = 2130772033;

	/** ActionBar 标题 **/
	public static final int title = 2130772031;

	/** ActionBar 标题样式 **/
	public static final int titleTextStyle = 2130772035;

	/** ActionBar 子标题 **/
	public static final int subtitle = 2130772034;

	/** ActionBar 子标题样式 **/
	public static final int subtitleTextStyle = 2130772036;

	/** ActionBar 图标 **/
	public static final int icon = 2130772037;

	/** ActionBar LOGO **/
	public static final int logo = 2130772038;

	/** ActionBar 分隔线 **/
	public static final int divider = 2130772039;

	/** ActionBar background **/
	public static final int background = 2130772040;

	/** backgroundStacked **/
	public static final int backgroundStacked = 2130772041;

	/** backgroundSplit **/
	public static final int backgroundSplit = 2130772042;

	/** customNavigationLayout **/
	public static final int customNavigationLayout = 2130772043;

	/**
	 * homeLayout, at 2130772044, falls between customNavigationLayout (2130772043) and
	 * progressBarStyle (2130772045).
	 */
	public static final int homeLayout = 2130772044;

	/** indeterminateProgressStyle **/
	public static final int indeterminateProgressStyle = 2130772046;

	/**
	 * 内间距
	 */
	public static final int progressBarPadding = 2130772047;

	/**
	 * progressBarStyle (2130772045) is lower than indeterminateProgressStyle (2130772046) and
	 * progressBarPadding (2130772047), although it is declared after them.
	 */
	public static final int progressBarStyle = 2130772045;

	/**
	 * 窗体ActionBar显示模式
	 */
	public static final int windowActionBar = 2130772049;

	/** 依赖于父容器的Window覆盖 ActionBar显示模式 **/
	public static final int windowActionBarOverlay = 2130772050;

	/** Window拆分铺满ActionBar显示模式 **/
	public static final int windowSplitActionBar = 2130772051;

	/** windowFixedWidthMajor **/
	public static final int windowFixedWidthMajor = 2130772052;

	/** windowFixedWidthMinor **/
	public static final int windowFixedWidthMinor = 2130772054;

	/** windowFixedHeightMinor **/
	public static final int windowFixedHeightMinor = 2130772053;

	/** windowFixedHeightMajor **/
	public static final int windowFixedHeightMajor = 2130772055;

}

/*
 * Collects int constants named after styleable attributes, grouped into sdl dialog attributes, spb
 * progress-bar attributes, appcompat attributes and assorted widget attributes, and every value
 * here has 0x7f01 as its upper half. Other code only reads these static fields, and nothing
 * computes or checks them, so a change to the underlying ID set has to be copied in by hand.
 * spbStyle and sdlDialogStyle are blank finals filled in by the static initializer when the class
 * initializes, while the rest carry their values in their declarations.
 */
package com.baidu.tv.comm.ui;

/**
 * A field declared with a literal initializer is a compile-time constant, so javac copies its
 * value into every class that reads it; after changing one, the readers must be recompiled or they
 * keep the old number.
 */
public final class AttrRes {
		//支持sdl dialog相关属性
	    public static final  int border_color =  0x7f01005d;

	    /**
	     * border_width is 0x7f01005c, one below border_color at 0x7f01005d even though it is
	     * declared after it, so declaration order says nothing about value order.
	     */
	    public static final  int border_width =  0x7f01005c;

	    /**
	     * In the low byte the button background states run normal 0x65, pressed 0x66, focused
	     * 0x67, while the list item states below run normal 0x68, focused 0x69, pressed 0x6a, so
	     * the two families do not list their states in the same order.
	     */
	    public static final  int buttonBackgroundColorFocused =  0x7f010067;

	    public static final  int buttonBackgroundColorNormal =  0x7f010065;

	    public static final  int buttonBackgroundColorPressed =  0x7f010066;

	    public static final  int buttonSeparatorColor =  0x7f010064;

	    public static final  int buttonTextColor =  0x7f010063;

	    /**
	     * The dialog attributes fill low bytes 0x5c through 0x6b except 0x5e, which textAllCaps
	     * holds further down, so a new dialog attribute given a value in that span could share it
	     * with an existing field.
	     */
	    public static final  int dialogBackground =  0x7f01005f;

	    public static final  int listItemColorFocused =  0x7f010069;

	    public static final  int listItemColorNormal =  0x7f010068;

	    public static final  int listItemColorPressed =  0x7f01006a;

	    public static final  int listItemSeparatorColor =  0x7f01006b;

	    public static final  int messageTextColor =  0x7f010062;

	    public static final  int titleSeparatorColor =  0x7f010061;

	    public static final  int titleTextColor =  0x7f010060;
	    
	  //进度条spb属性
	    public static final  int spbStyle;

	    /**
	     * spbStyle, declared just above without a value, gets 0x7f01008b from the static block;
	     * the spb attributes from here on fill 0x8c through 0x9a with no gaps, spb_color lowest
	     * and spb_gradients highest.
	     */
	    public static final  int spb_background =  0x7f010098;

	    public static final  int spb_color =  0x7f01008c;

	    public static final  int spb_colors =  0x7f010096;

	    public static final  int spb_generate_background_with_colors =  0x7f010099;

	    public static final  int spb_gradients =  0x7f01009a;

	    public static final  int spb_interpolator =  0x7f010093;

	    public static final  int spb_mirror_mode =  0x7f010095;

	    public static final  int spb_progressiveStart_activated =  0x7f010097;

	    public static final  int spb_progressiveStart_speed =  0x7f010091;

	    public static final  int spb_progressiveStop_speed =  0x7f010092;

	    public static final  int spb_reversed =  0x7f010094;

	    public static final  int spb_sections_count =  0x7f01008f;

	    public static final  int spb_speed =  0x7f010090;

	    public static final  int spb_stroke_separator_length =  0x7f01008e;

	    public static final  int spb_stroke_width =  0x7f01008d;
	    
	    
	    /** android.support.v7.appcompat  
	     *   */
	    public static final int actionBarDivider = 0x7f010000;
	    /**
	     * This block starts at 0x7f010000 with actionBarDivider and mostly rises by one per field,
	     * but fields such as actionDropDownStyle (0x7f0100a4) and actionLayout (0x7f010077) jump
	     * out of sequence, so a value cannot be inferred from its neighbours.
	     */
	    public static final int actionBarItemBackground = 0x7f010001;
	    public static final int actionBarSize = 0x7f010002;
	    public static final int actionBarSplitStyle = 0x7f010003;
	    public static final int actionBarStyle = 0x7f010004;
	    public static final int actionBarTabBarStyle = 0x7f010005;
	    public static final int actionBarTabStyle = 0x7f010006;
	    public static final int actionBarTabTextStyle = 0x7f010007;
	    public static final int actionBarWidgetTheme = 0x7f010008;
	    public static final int actionButtonStyle = 0x7f010009;
	    public static final int actionDropDownStyle = 0x7f0100a4;
	    public static final int actionLayout = 0x7f010077;
	    public static final int actionMenuTextAppearance = 0x7f01000a;
	    public static final int actionMenuTextColor = 0x7f01000b;
	    public static final int actionModeBackground = 0x7f01000c;
	    public static final int actionModeCloseButtonStyle = 0x7f01000d;
	    public static final int actionModeCloseDrawable = 0x7f01000e;
	    public static final int actionModeCopyDrawable = 0x7f01000f;
	    public static final int actionModeCutDrawable = 0x7f010010;
	    public static final int actionModeFindDrawable = 0x7f010011;
	    public static final int actionModePasteDrawable = 0x7f010012;
	    public static final int actionModePopupWindowStyle = 0x7f010013;
	    public static final int actionModeSelectAllDrawable = 0x7f010014;
	    public static final int actionModeShareDrawable = 0x7f010015;
	    public static final int actionModeSplitBackground = 0x7f010016;
	    public static final int actionModeStyle = 0x7f010017;
	    public static final int actionModeWebSearchDrawable = 0x7f010018;
	    public static final int actionOverflowButtonStyle = 0x7f010019;
	    public static final int actionProviderClass = 0x7f010079;
	    public static final int actionViewClass = 0x7f010078;
	    public static final int activityChooserViewStyle = 0x7f01001a;
	    public static final int background = 0x7f010048;
	    public static final int backgroundSplit = 0x7f01004a;
	    public static final int backgroundStacked = 0x7f010049;
	    public static final int buttonBarButtonStyle = 0x7f01001b;
	    public static final int buttonBarStyle = 0x7f01001c;
	    public static final int customNavigationLayout = 0x7f01004b;
	    public static final int displayOptions = 0x7f010041;
	    public static final int divider = 0x7f010047;
	    public static final int dividerHorizontal = 0x7f01001d;
	    public static final int dividerPadding = 0x7f010075;
	    public static final int dividerVertical = 0x7f01001e;
	    public static final int dropDownListViewStyle = 0x7f01001f;
	    public static final int dropdownListPreferredItemHeight = 0x7f0100a5;
	    public static final int expandActivityOverflowButtonDrawable = 0x7f010059;
	    /**
	     * icon and title also exist as fields of IdRes with other values, so the class qualifier
	     * picks the number: title here is 0x7f01003f while IdRes.title is 0x7f0b0047.
	     */
	    public static final int height = 0x7f010020;
	    public static final int homeAsUpIndicator = 0x7f010021;
	    public static final int homeLayout = 0x7f01004c;
	    public static final int icon = 0x7f010045;
	    public static final int iconifiedByDefault = 0x7f010087;
	    public static final int indeterminateProgressStyle = 0x7f01004e;
	    public static final int initialActivityCount = 0x7f010058;
	    public static final int isLightTheme = 0x7f010022;
	    public static final int itemPadding = 0x7f010050;
	    public static final int listPopupWindowStyle = 0x7f010024;
	    public static final int listPreferredItemHeight = 0x7f010025;
	    public static final int listPreferredItemHeightLarge = 0x7f010026;
	    public static final int listPreferredItemHeightSmall = 0x7f010027;
	    public static final int listPreferredItemPaddingLeft = 0x7f010028;
	    public static final int listPreferredItemPaddingRight = 0x7f010029;
	    public static final int logo = 0x7f010046;
	    public static final int navigationMode = 0x7f010040;
	    public static final int paddingEnd = 0x7f0100ab;
	    public static final int paddingStart = 0x7f0100aa;
	    public static final int popupMenuStyle = 0x7f0100a6;
	    public static final int progressBarPadding = 0x7f01004f;
	    public static final int progressBarStyle = 0x7f01004d;
	    public static final int queryHint = 0x7f010088;
	    public static final int searchDropdownBackground = 0x7f01002a;
	    public static final int searchResultListItemHeight = 0x7f01002b;
	    public static final int searchViewAutoCompleteTextView = 0x7f01002c;
	    public static final int searchViewCloseIcon = 0x7f01002d;
	    public static final int searchViewEditQuery = 0x7f01002e;
	    public static final int searchViewEditQueryBackground = 0x7f01002f;
	    public static final int searchViewGoIcon = 0x7f010030;
	    public static final int searchViewSearchIcon = 0x7f010031;
	    public static final int searchViewTextField = 0x7f010032;
	    public static final int searchViewTextFieldRight = 0x7f010033;
	    public static final int searchViewVoiceIcon = 0x7f010034;
	    public static final int selectableItemBackground = 0x7f010035;
	    public static final int showAsAction = 0x7f010076;
	    public static final int showDividers = 0x7f010074;
	    public static final int spinnerDropDownItemStyle = 0x7f010036;
	    public static final int spinnerMode = 0x7f01009c;
	    public static final int spinnerStyle = 0x7f010037;
	    public static final int subtitle = 0x7f010042;
	    public static final int subtitleTextStyle = 0x7f010044;
	    public static final int textAllCaps = 0x7f01005e;
	    public static final int textAppearanceLargePopupMenu = 0x7f010038;
	    public static final int textAppearanceListItem = 0x7f010039;
	    public static final int textAppearanceListItemSmall = 0x7f01003a;
	    public static final int textAppearanceSearchResultSubtitle = 0x7f01003b;
	    public static final int textAppearanceSearchResultTitle = 0x7f01003c;
	    public static final int textAppearanceSmallPopupMenu = 0x7f01003d;
	    public static final int textColorSearchUrl = 0x7f01003e;
	    public static final int title = 0x7f01003f;
	    public static final int titleTextStyle = 0x7f010043;
	    public static final int windowActionBar = 0x7f010051;
	    public static final int windowActionBarOverlay = 0x7f010052;
	    public static final int windowFixedHeightMajor = 0x7f010057;
	    public static final int windowFixedHeightMinor = 0x7f010055;
	    public static final int windowFixedWidthMajor = 0x7f010054;
	    public static final int windowFixedWidthMinor = 0x7f010056;
	    public static final int windowSplitActionBar = 0x7f010053;
	    /** android.support.v7.appcompat  
	     *   */
	    
	    /** others  
	     *   */
	    public static final int auto_match_size= 0x7f0100a3;
	    /**
	     * auto_match_size, declared just above, holds 0xa3, higher than scroll_direction at 0xa2;
	     * the riv attributes that follow run 0x82 to 0x86 in declaration order.
	     */
	    public static final int scroll_direction = 0x7f0100a2;
	    public static final int riv_corner_radius = 0x7f010082;
	    public static final int riv_border_width = 0x7f010083;
	    public static final int riv_border_color = 0x7f010084;
	    public static final int riv_mutate_background = 0x7f010085;
	    public static final int riv_oval = 0x7f010086;
	    
	    public static final int sdlTitleTextStyle = 0x7f0100a0;
	    public static final int sdlMessageTextStyle = 0x7f0100a1;
	    /**
	     * Like spbStyle, a blank final; the static block gives it 0x7f01009f, just below
	     * sdlTitleTextStyle (0xa0) and sdlMessageTextStyle (0xa1).
	     */
	    public static final int sdlDialogStyle;
	    public static final int prompt = 0x7f01009b;
	    public static final int disableChildrenWhenDisabled = 0x7f01009e;
	    public static final int popupPromptView = 0x7f01009d;
	    public static final int panelMenuListTheme = 0x7f0100a8;
	    public static final int panelMenuListWidth = 0x7f0100a7;
	    public static final int listChoiceBackgroundIndicator = 0x7f0100a9;
	    /** others  
	     *   */

		// custom define
		public static final int open_last_to_frist = 0x7f01005a;
		/**
		 * open_last_to_frist and open_first_to_last hold 0x5a and 0x5b, directly below the dialog
		 * block that begins at border_width 0x5c.
		 */
		public static final int open_first_to_last = 0x7f01005b;
		// listview
		public static final int item_selected_bg = 0x7f010089;
		/**
		 * item_selected_bg (0x89) and item_normal_bg (0x8a) sit between queryHint at 0x88 and
		 * spbStyle at 0x8b.
		 */
		public static final int item_normal_bg = 0x7f01008a;

	static {
		// Runs once at class initialization, which a read of sdlDialogStyle or spbStyle triggers
		// while reads of the literal constants do not. Java requires each blank final to be
		// assigned exactly once here, so a new field declared without a value needs a line in this
		// block or the class will not compile, and these two cannot be used as switch case labels.
		sdlDialogStyle = 0x7f01009f;
		spbStyle = 0x7f01008b;
	}
}

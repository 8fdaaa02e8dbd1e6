/*
 * Keeps int color constants in the 0x7f09 range for sdl dialog light and dark variants, gridview
 * items, search URL text, a list title and the spb default color. The light variants and most
 * others are literal compile-time constants inlined into readers; the dark variants, two gridview
 * text colors and spb_default_color are blank finals given their values in the static block when
 * the class initializes.
 */
package com.baidu.tv.comm.ui;

public final class ColorRes {
	public static final int sdl_bright_foreground_disabled_holo_dark = 0x7f090025 ;

	public static final int sdl_bright_foreground_disabled_holo_light= 0x7f090026 ;

	public static final int sdl_bright_foreground_holo_dark= 0x7f090027 ;

	public static final int sdl_bright_foreground_holo_light= 0x7f090028 ;

	/**
	 * Each sdl light color is one above its dark twin: sdl_button_focused_light is 0x7f09002a and
	 * sdl_button_focused_dark is 0x7f090029, and the same holds for the bright_foreground and
	 * primary_text pairs.
	 */
	public static final int sdl_button_focused_light= 0x7f09002a ;

	public static final int sdl_button_normal_light= 0x7f09002c ;

	public static final int sdl_button_pressed_light= 0x7f09002e ;

	public static final int sdl_button_separator_light= 0x7f090030 ;

	public static final int sdl_button_text_light= 0x7f090032 ;

	public static final int sdl_list_item_separator_light= 0x7f090034 ;

	public static final int sdl_message_text_light= 0x7f090036 ;

	public static final int sdl_title_separator_light= 0x7f090038 ;

	public static final int sdl_title_text_light= 0x7f09003a ;
	
	public static final int abc_search_url_text_normal =0x7f090000;

	public static final int abc_search_url_text_pressed=0x7f090001;

	public static final int abc_search_url_text_selected = 0x7f090002;

	/**
	 * The gridview colors interleave across the two declaration styles: selected text 0x0b,
	 * unselected 0x0c, unselected text 0x0d, loadmore unselected 0x0e.
	 */
	public static final int gridview_item_unselected_color = 0x7f09000c;

	public static final int gridview_loadmore_unselected_color = 0x7f09000e;

	public static final int list_title_text_color= 0x7f090019;
	
	public static final int abc_search_url_text_holo= 0x7f090067;

	public static final int sdl_primary_text_holo_dark= 0x7f09006b;

	public static final int sdl_primary_text_holo_light= 0x7f09006c;
	
    public static final  int gridview_item_selected_text_color;

    public static final  int gridview_item_unselected_text_color;

    public static final  int sdl_button_focused_dark;

    public static final  int sdl_button_normal_dark;

    public static final  int sdl_button_pressed_dark;

    public static final  int sdl_button_separator_dark;

    public static final  int sdl_button_text_dark;

    public static final  int sdl_list_item_separator_dark;

    public static final  int sdl_message_text_dark;

    public static final  int sdl_title_separator_dark;

    public static final  int sdl_title_text_dark;

    public static final  int spb_default_color;
    static {
    	// Assigns each blank final exactly once, as Java requires; a new dark color field declared
    	// without a value fails to compile unless it gets a line here.
    	spb_default_color = 0x7f090059;
    	
    	sdl_title_text_dark = 0x7f090039 ;
        sdl_title_separator_dark=0x7f090037;
        sdl_message_text_dark= 0x7f090035 ;
        sdl_list_item_separator_dark= 0x7f090033 ;
        sdl_button_text_dark= 0x7f090031 ;
        sdl_button_separator_dark= 0x7f09002f ;
        sdl_button_pressed_dark= 0x7f09002d ;
        sdl_button_normal_dark= 0x7f09002b ;
        sdl_button_focused_dark= 0x7f090029 ;
        
        gridview_item_unselected_text_color = 0x7f09000d ;
        gridview_item_selected_text_color= 0x7f09000b;

    }
}

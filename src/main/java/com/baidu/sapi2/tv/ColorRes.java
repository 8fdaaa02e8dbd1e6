/*
 * Holds named int color values for text, buttons, separators, titles, messages, search URL text,
 * grid items and foregrounds, mostly in dark and light pairs. Fields given a value on their
 * declaration line are compile-time constants that javac copies into every class that reads them,
 * so changing one needs those classes rebuilt. The two tvsapi text colors are blank finals set in
 * the static block, so they are read from this class at run time and cannot be switch case labels.
 */
package com.baidu.sapi2.tv;

public final class ColorRes {

    /** 文字颜色 */
    public static final int tvsapi_text_normal_color;
    /** 选中/按下文字颜色 */
    public static final int tvsapi_text_pressed_color;

    // SDL Color
    public static final int sdl_button_normal_dark = 2131296299;
    /**
     * Each dark and light pair holds consecutive values, dark first; the focused pair, declared
     * later, sits just below the normal pair at 2131296297 and 2131296298.
     */
    public static final int sdl_button_normal_light = 2131296300;
    public static final int sdl_button_pressed_dark = 2131296301;
    public static final int sdl_button_pressed_light = 2131296302;
    public static final int sdl_button_separator_dark = 2131296303;
    public static final int sdl_button_separator_light = 2131296304;
    public static final int sdl_button_focused_dark = 2131296297;
    public static final int sdl_button_focused_light = 2131296298;
    public static final int sdl_button_text_dark = 2131296305;
    public static final int sdl_button_text_light = 2131296306;

    public static final int sdl_list_item_separator_dark = 2131296307;
    public static final int sdl_list_item_separator_light = 2131296308;

    public static final int sdl_title_text_dark = 2131296313;
    public static final int sdl_title_text_light = 2131296314;
    public static final int sdl_title_separator_dark = 2131296311;
    public static final int sdl_title_separator_light = 2131296312;

    public static final int sdl_message_text_dark = 2131296309;
    public static final int sdl_message_text_light = 2131296310;

    // abc_search_url_text
    public static final int abc_search_url_text_normal = 2131296256;

    public static final int abc_search_url_text_pressed = 2131296257;

    public static final int abc_search_url_text_selected = 2131296258;

    /**
     * Unlike the three abc values above, which run from 2131296256 to 2131296258, this one lies
     * far outside that run.
     */
    public static final int abc_search_url_text_holo = 2131296359;

    // GridView Item
    public static final int gridview_item_selected_text_color = 2131296267;

    public static final int gridview_item_unselected_text_color = 2131296269;

    public static final int gridview_item_unselected_color = 2131296268;

    public static final int gridview_loadmore_unselected_color = 2131296270;

    public static final int list_title_text_color = 2131296281;

    public static final int spb_default_color = 2131296345;

    public static final int sdl_primary_text_holo_dark = 2131296363;

    public static final int sdl_primary_text_holo_light = 2131296364;

    // Disable color
    public static final int sdl_bright_foreground_disabled_holo_dark = 2131296293;

    public static final int sdl_bright_foreground_disabled_holo_light = 2131296294;

    // Normal Color
    public static final int sdl_bright_foreground_holo_dark = 2131296295;

    public static final int sdl_bright_foreground_holo_light = 2131296296;

    static {
        // Each blank final declared above must be assigned exactly once here, or the class does
        // not compile, so a new blank final needs its own line in this block.
        tvsapi_text_normal_color = 2131296354;
        tvsapi_text_pressed_color = 2131296355;
    }
}

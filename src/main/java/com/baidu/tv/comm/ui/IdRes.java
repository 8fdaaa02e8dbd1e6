/*
 * Lists int constants for view IDs in the 0x7f0b range, named for action bar parts, search
 * widgets, sdl dialog panels and buttons, progress views, gridview items and layout option
 * keywords. Fields declared with a value are compile-time constants copied into readers. The rest
 * are blank finals that the static block fills in once when the class initializes, so they are
 * fetched from this class at run time and cannot be switch case labels. Fields are declared in
 * name order, which says nothing about value order.
 */
package com.baidu.tv.comm.ui;

public final class IdRes {
    /**
     * action_bar is 0x7f0b0038 while action_bar_activity_content is 0x7f0b0000, so closely related
     * names can be far apart in value.
     */
    public static final  int action_bar =  0x7f0b0038;

    public static final  int action_bar_activity_content =  0x7f0b0000;

    public static final  int action_bar_container =  0x7f0b0037;

    public static final  int action_bar_overlay_layout =  0x7f0b003b;

    public static final  int action_bar_root =  0x7f0b0036;

    public static final  int action_bar_subtitle =  0x7f0b003f;

    public static final  int action_bar_title =  0x7f0b003e;

    public static final  int action_context_bar =  0x7f0b0039;

    public static final  int action_menu_divider =  0x7f0b0001;

    public static final  int action_menu_presenter =  0x7f0b0002;

    public static final  int action_mode_close_button =  0x7f0b0040;

    public static final  int activity_chooser_view_content =  0x7f0b0041;

    /**
     * always, collapseActionView, ifRoom, never and withText form the contiguous run 0x29 to 0x2d,
     * spread across the name-ordered list.
     */
    public static final  int always =  0x7f0b0029;

    /**
     * beginning is 0x25, end 0x26, middle 0x27 and none 0x28.
     */
    public static final  int beginning =  0x7f0b0025;

    public static final  int checkbox =  0x7f0b0049;

    public static final  int collapseActionView =  0x7f0b002a;

    public static final  int content_container;

    public static final  int default_activity_button =  0x7f0b0044;

    public static final  int dialog =  0x7f0b0032;

    public static final  int dialog_button_panel;

    public static final  int dialog_button_separator =  0x7f0b00ad;

    public static final  int dialog_horizontal_separator;

    /**
     * disableHome through useLogo fill 0x1f to 0x24, right after listMode 0x1c, normal 0x1d and
     * tabMode 0x1e.
     */
    public static final  int disableHome =  0x7f0b001f;

    public static final  int dropdown =  0x7f0b0033;

    public static final  int edit_query =  0x7f0b004c;

    public static final  int end =  0x7f0b0026;

    public static final  int expand_activities_button =  0x7f0b0042;

    public static final  int expanded_menu =  0x7f0b0048;

    public static final  int gridview_item_img;

    public static final  int gridview_item_text;

    public static final  int gridview_item_time;

    public static final  int home =  0x7f0b0007;

    public static final  int homeAsUp =  0x7f0b0020;

    public static final  int horizontal =  0x7f0b0034;

    public static final  int icon =  0x7f0b0046;

    public static final  int ifRoom =  0x7f0b002b;

    public static final  int image =  0x7f0b0043;

    /**
     * Set in the static block to 0x7f0b0195, one below tv_progressDialog at 0x7f0b0196.
     */
    public static final  int iv_progressDialog;

    public static final  int listMode =  0x7f0b001c;

    public static final  int list_item =  0x7f0b0045;

    public static final  int list_item_text =  0x7f0b00a9;

    public static final  int middle =  0x7f0b0027;

    public static final  int never =  0x7f0b002c;

    public static final  int none =  0x7f0b0028;

    public static final  int normal =  0x7f0b001d;

    public static final  int pro_process;

    public static final  int pro_text;

    public static final  int progressBar;

    public static final  int progressImage;

    public static final  int progress_circular =  0x7f0b000d;

    public static final  int progress_container;

    public static final  int progress_horizontal =  0x7f0b000e;

    public static final  int progress_text =  0x7f0b005a;

    public static final  int radio =  0x7f0b004b;

    /**
     * The sdl__ panel and content IDs cluster between 0xaa and 0xb8 together with
     * dialog_horizontal_separator 0xab, dialog_button_panel 0xac and dialog_button_separator 0xad,
     * but the three sdl__ buttons sit low at 0x0f, 0x10 and 0x11.
     */
    public static final  int sdl__button_panel =  0x7f0b00aa;

    public static final  int sdl__content;

    public static final  int sdl__contentPanel =  0x7f0b00b2;

    public static final  int sdl__custom;

    public static final  int sdl__customPanel =  0x7f0b00ae;

    public static final  int sdl__datepicker =  0x7f0b00b0;

    public static final  int sdl__listview =  0x7f0b00b1;

    public static final  int sdl__message;

    public static final  int sdl__negative_button;

    public static final  int sdl__neutral_button;

    public static final  int sdl__positive_button;

    public static final  int sdl__progress =  0x7f0b00b5;

    public static final  int sdl__progressPanel =  0x7f0b00b4;

    public static final  int sdl__title;

    public static final  int sdl__titleDivider;

    public static final  int search_badge =  0x7f0b004e;

    public static final  int search_bar =  0x7f0b004d;

    public static final  int search_button =  0x7f0b004f;

    public static final  int search_close_btn =  0x7f0b0054;

    public static final  int search_edit_frame =  0x7f0b0050;

    public static final  int search_go_btn =  0x7f0b0056;

    public static final  int search_mag_icon =  0x7f0b0051;

    public static final  int search_plate =  0x7f0b0052;

    public static final  int search_src_text =  0x7f0b0053;

    public static final  int search_voice_btn =  0x7f0b0057;

    public static final  int selected_listview_layout;

    public static final  int selected_listview_title;

    public static final  int shortcut =  0x7f0b004a;

    public static final  int showCustom =  0x7f0b0021;

    public static final  int showHome =  0x7f0b0022;

    public static final  int showTitle =  0x7f0b0023;

    /**
     * The four spb_interpolator IDs run 0x2e to 0x31 in the same order as their names.
     */
    public static final  int spb_interpolator_accelerate =  0x7f0b002e;

    public static final  int spb_interpolator_acceleratedecelerate =  0x7f0b002f;

    public static final  int spb_interpolator_decelerate =  0x7f0b0030;

    public static final  int spb_interpolator_linear =  0x7f0b0031;

    public static final  int split_action_bar =  0x7f0b003a;

    public static final  int submit_area =  0x7f0b0055;

    public static final  int tabMode =  0x7f0b001e;

    public static final  int title =  0x7f0b0047;

    public static final  int title_conner_img;

    public static final  int top_action_bar =  0x7f0b003c;

    public static final  int tv_progressDialog;

    public static final  int txt_title;

    public static final  int up =  0x7f0b003d;

    public static final  int useLogo =  0x7f0b0024;

    public static final  int vertical =  0x7f0b0035;

    public static final  int volley_reload_error_image_listener =  0x7f0b0018;

    public static final  int withText =  0x7f0b002d;
    
    static {
        // Each blank final gets exactly one assignment here, as Java demands; the order of these
        // lines has no effect because each is a plain literal, but a blank final left out of this
        // block stops the class from compiling.
        dialog_button_panel= 0x7f0b00ac ;
        sdl__custom= 0x7f0b00af ;
        dialog_horizontal_separator= 0x7f0b00ab ;
        sdl__message= 0x7f0b00b3 ;
        sdl__titleDivider= 0x7f0b00b7; 
        sdl__title= 0x7f0b00b6; 
        sdl__content= 0x7f0b00b8 ;
        txt_title= 0x7f0b010c ;
        tv_progressDialog= 0x7f0b0196 ;
        iv_progressDialog= 0x7f0b0195 ;
        // progress_container, progressImage and progress_text make the run 0x58 to 0x5a, while
        // progressBar, pro_text and pro_process make 0x16c to 0x16e.
        progress_container= 0x7f0b0058;
        progressImage= 0x7f0b0059;
        progressBar= 0x7f0b016c ;
        pro_text= 0x7f0b016d ;
        pro_process= 0x7f0b016e ;
        selected_listview_title= 0x7f0b0013 ;
        selected_listview_layout = 0x7f0b0012 ;
        title_conner_img = 0x7f0b0089;
        content_container = 0x7f0b005b ;
        // gridview_item_img, gridview_item_text and gridview_item_time are 0x04, 0x05 and 0x06, an
        // order that differs from the order of assignment here.
        gridview_item_img = 0x7f0b0004 ;
        gridview_item_time = 0x7f0b0006 ;
        gridview_item_text = 0x7f0b0005 ;
        sdl__negative_button = 0x7f0b000f ;
        sdl__neutral_button = 0x7f0b0010 ;
        sdl__positive_button = 0x7f0b0011 ;
    }

}

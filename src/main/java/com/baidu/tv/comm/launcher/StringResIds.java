package com.baidu.tv.comm.launcher;

/**
 * 字符串资源 {@code StringResIds}<br/>
 */
public final class StringResIds {

	/** ActionBar Home Desc **/
	public static final int abc_action_bar_home_description = 2131623936;

	/** ActionBar Up Desc **/
	public static final int abc_action_bar_up_description = 2131623937;

	/**
	 * The only entry in this run without a doc comment; its value follows
	 * abc_action_bar_up_description's.
	 */
	public static final int abc_action_menu_overflow_description = 2131623938;
	/** ActionMode 完成的 按键描述 **/
	public static final int abc_action_mode_done = 2131623939;
	/** ActivityChooserView 组件 的按键描述 **/
	public static final int abc_activity_chooser_view_see_all = 2131623940;
	/** 应用选择 **/
	public static final int abc_activitychooserview_choose_application = 2131623941;
	/** SearchView Desc Clear **/
	public static final int abc_searchview_description_clear = 2131623942;
	/** SearchView Desc Query **/
	public static final int abc_searchview_description_query = 2131623943;
	/** SearchView Desc Search **/
	public static final int abc_searchview_description_search = 2131623944;
	/** SearchView Desc Submit **/
	public static final int abc_searchview_description_submit = 2131623945;
	/** SearchView Desc Voice **/
	public static final int abc_searchview_description_voice = 2131623946;
	/** 分享方式 **/
	public static final int abc_shareactionprovider_share_with = 2131623947;
	/** 分享方式 Application **/
	public static final int abc_shareactionprovider_share_with_application = 2131623948;
	/** 对话框关闭按键 **/
	public static final int dialog_close = 2131623960;

	/** 正在加载 **/
	public static final int progress_dialog_title = 2131624091;

	/**
	 * The companion of progress_dialog_title, one value above it. exit_toast, below, is the text
	 * BaseLauncherActivity shows on the first counted back press.
	 */
	public static final int progress_dialog_title_empty = 2131624092;

	/** 进度条默认速度 **/
	public static final int spb_default_speed = 2131624147;

	/** 无网络 **/
	public static final int net_state_no = 2131624048;

	/** 网络慢 **/
	public static final int net_state_slow = 2131624049;

	/** 取消更新 **/
	public static final int update_cancel = 2131624211;

	/** 确定下载 **/
	public static final int update_download = 2131624212;

	/** 确定更新 **/
	public static final int update_ok = 2131624213;

	/** 退出提示 **/
	public static final int exit_toast = 2131623970;
}

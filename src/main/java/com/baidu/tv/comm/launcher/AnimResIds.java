package com.baidu.tv.comm.launcher;

/**
 * 动画资源 {@code AnimResIds}<br/>
 * 
 */
public final class AnimResIds {

	/** 面板进入动画 **/
	public static final int pan_anim_in = 2131034126;

	/** 面板退出动画 **/
	public static final int pan_anim_out = 2131034127;

	// ///////////////////////////////////////////////////////////
	// LauncherPagerIndicator 顶头指示的动画
	// ///////////////////////////////////////////////////////////
	/** 指示框 Focused **/
	public static final int launcher_indicator_focused = 2131034118;
	/** 指示框 Unfocused **/
	public static final int launcher_indicator_unfocused = 2131034119;
}

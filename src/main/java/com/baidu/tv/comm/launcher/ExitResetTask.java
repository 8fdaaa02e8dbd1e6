/*
 * Runnable that sets the given launcher activity's backPressCount back to 0, ending the two-press
 * exit window.
 */
package com.baidu.tv.comm.launcher;

/**
 * 重置返回按键次数的Task {@code ExitResetTask}<br/>
 */
class ExitResetTask implements Runnable {

	/**
	 * 当前Activity
	 */
	final BaseLauncherActivity activity;

	ExitResetTask(BaseLauncherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.backPressCount = 0;
	}

}

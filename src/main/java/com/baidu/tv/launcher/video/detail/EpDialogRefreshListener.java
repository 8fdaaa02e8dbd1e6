package com.baidu.tv.launcher.video.detail;

/**
 * 分集对话框状态刷新的接口
 */

public interface EpDialogRefreshListener {

	/**
	 * 刷新分集对话框的状态
	 */
	void refreshEpDialogStatus();
}

/*
 * Posted by HomeSettingsFragment 2000 ms after onCreate; run asks the fragment to check for
 * updates, reporting to a new UpdateCheckListener built on this task.
 */
package com.baidu.tv.launcher.home;

import com.baidu.tv.base.Logger;

/**
 * 检查更新的任务
 *
 * 对应相应的com.baidu.tv.launcher.home.HomeSettingsFragment的更新检测
 */
final class UpdateCheckTask implements Runnable {

	/**
	 * 所属的设置页面
	 */
    final HomeSettingsFragment fragment;

    UpdateCheckTask(HomeSettingsFragment outer) {
        this.fragment = outer;
    }

    /**
     * 触发更新检测事件
     */
    @Override
    public void run() {
        Logger.d("udpate file ...");
        // 触发回调动作
        fragment.checkUpdate(new UpdateCheckListener(this));
    }
}

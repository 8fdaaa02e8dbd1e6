package com.baidu.tv.launcher.home;

import android.text.TextUtils;

import com.baidu.tv.base.Logger;

/**
 * 启动更新的任务
 */
final class UpdateStartTask implements Runnable {
    final UpdateCallback owner;

    UpdateStartTask(UpdateCallback updateCallback) {
        this.owner = updateCallback;
    }

    @Override
    public void run() {
        // Opens the update page only when clientInfo.status parses to 1. A null or empty value
        // skips it, and non-numeric text throws NumberFormatException.
        if (owner.outer.clientInfo != null 
                && !TextUtils.isEmpty(owner.outer.clientInfo.status)
                && 1 == Integer.valueOf(owner.outer.clientInfo.status).intValue()) {
            Logger.d("System", "准备更新");
            owner.outer.refreshItemViews();
        }
    }
}

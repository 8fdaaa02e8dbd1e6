/*
 * Posted 1000 ms after the logout dialog opens; clears logoutPending so the user tile can open the
 * dialog again.
 */
package com.baidu.tv.launcher.home;

final class ResetLogoutFlagTask implements Runnable {
    final HomeSettingsFragment fragment;

    ResetLogoutFlagTask(HomeSettingsFragment owner) {
        this.fragment = owner;
    }

    @Override
    public void run() {
        fragment.logoutPending.set(false);
    }
}

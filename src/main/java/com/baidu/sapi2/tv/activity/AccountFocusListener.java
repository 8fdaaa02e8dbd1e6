/*
 * Focus listener for account tiles. Gaining focus calls the activity's animateZoomIn on the tile,
 * and losing it calls animateZoomOut.
 */
package com.baidu.sapi2.tv.activity;

import android.view.View;

/**
 * Zooms an account tile in while it has focus.
 */
class AccountFocusListener implements View.OnFocusChangeListener {
    final AccountManagerActivity activity;

    AccountFocusListener(AccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.animateZoomIn(v);
        } else {
            activity.animateZoomOut(v);
        }
    }
}

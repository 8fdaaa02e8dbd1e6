/*
 * Decides what the keyboard's action key does in the password field, depending on whether the
 * verify code row is showing.
 */
package com.baidu.sapi2.tv.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Done on the password keyboard goes to the login button, unless the verify code is still to be
 * typed (then the keyboard moves on to its field).
 */
class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    final LoginActivity activity;

    PasswordEditorActionListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (activity.verifyCodeLayout.getVisibility() == View.VISIBLE) {
            // Returning false leaves the action to the editor's default handling.
            return false;
        }
        activity.focusLoginButton();
        // True consumes the action once focus has moved to the login button.
        return true;
    }
}

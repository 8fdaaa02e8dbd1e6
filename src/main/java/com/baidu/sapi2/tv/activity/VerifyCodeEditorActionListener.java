/*
 * Moves focus to the activity's login button on any editor action of the verify code field.
 */
package com.baidu.sapi2.tv.activity;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Done on the verify code keyboard goes to the login button.
 */
class VerifyCodeEditorActionListener implements TextView.OnEditorActionListener {
    final LoginActivity activity;

    VerifyCodeEditorActionListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        activity.focusLoginButton();
        // True consumes every action, whatever actionId is, so the default editor handling never
        // runs.
        return true;
    }
}

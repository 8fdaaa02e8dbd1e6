/*
 * Recolours the activity's change-verify-code text whenever the watched view gains or loses focus,
 * and reads the colour resource anew on each change.
 */
package com.baidu.sapi2.tv.activity;

import android.view.View;

import com.baidu.sapi2.tv.ColorRes;

/**
 * Highlights the change-verify-code link while it has focus.
 */
class VerifyChangeFocusListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    VerifyChangeFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The activity's field is recoloured, not v.
        activity.changeVerifyCodeText.setTextColor(activity.getResources().getColor(
                hasFocus ? ColorRes.tvsapi_text_pressed_color : ColorRes.tvsapi_text_normal_color));
    }
}

/*
 * Swaps the forgot-password text between the pressed and normal colours as the watched view gains
 * or loses focus. It always recolours forgetPwdText, whichever view it is set on.
 */
package com.baidu.sapi2.tv.activity;

import android.view.View;

import com.baidu.sapi2.tv.ColorRes;

/**
 * Highlights the forgot-password link while it has focus.
 */
class ForgetPwdFocusListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    ForgetPwdFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.forgetPwdText.setTextColor(activity.getResources().getColor(
                hasFocus ? ColorRes.tvsapi_text_pressed_color : ColorRes.tvsapi_text_normal_color));
    }
}

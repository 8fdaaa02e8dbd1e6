/*
 * Makes the menu text column visible as a grow animation starts.
 */
package com.baidu.tv.launcher.pan.all;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowAnimatorListener extends AnimatorListenerAdapter {
    final PanAllFragment fragment;

    ShowAnimatorListener(PanAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // At the start rather than the end, so the column is already there while it grows.
        fragment.menuMainText.setVisibility(View.VISIBLE);
    }
}

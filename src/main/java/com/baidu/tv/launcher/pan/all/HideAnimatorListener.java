/*
 * Hides the fragment's menu text column when a shrink animation ends.
 */
package com.baidu.tv.launcher.pan.all;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Takes the menu's text column away once it has shrunk, so focus on a button shows it again. */
class HideAnimatorListener extends AnimatorListenerAdapter {
    final PanAllFragment fragment;

    HideAnimatorListener(PanAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE rather than INVISIBLE, so the column gives up its space as well.
        fragment.menuMainText.setVisibility(View.GONE);
    }
}

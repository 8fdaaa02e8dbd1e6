/*
 * Loads the animator from the view's context, targets the view and starts it at once. Each call
 * makes a new Animator, which is not kept.
 */
package com.baidu.tv.launcher.library.animation;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.view.View;

/**
 * Runs an animator resource on a view.
 */
public class AnimatorHelper {

    public static void animator(View view, int animatorRes) {
        Animator animator = AnimatorInflater.loadAnimator(view.getContext(), animatorRes);
        animator.setTarget(view);
        animator.start();
    }
}

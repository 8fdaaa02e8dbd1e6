/*
 * Makes both alpha slideshow image views visible when the animation starts, so neither is hidden
 * mid-transition. Once the animation ends, it loads the picture at the current index.
 */
package com.baidu.tv.launcher.pan.pic;

import android.view.View;
import android.view.animation.Animation;

class SlideAnimationListener implements Animation.AnimationListener {
    final AlphaSlideShowActivity activity;

    SlideAnimationListener(AlphaSlideShowActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.loadImageAtIndex();
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.firstImageView.setVisibility(View.VISIBLE);
		activity.secondImageView.setVisibility(View.VISIBLE);
		
	}

}

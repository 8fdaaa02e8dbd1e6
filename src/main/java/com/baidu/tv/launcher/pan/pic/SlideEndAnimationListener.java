/*
 * When the animation ends, this listener sends message 2 to the activity's message handler; in
 * AlphaSlideHandler that message flips showingFirst. A null handler skips the message.
 */
package com.baidu.tv.launcher.pan.pic;

import android.view.animation.Animation;

class SlideEndAnimationListener implements Animation.AnimationListener {
    final AlphaSlideShowActivity activity;

    SlideEndAnimationListener(AlphaSlideShowActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onAnimationEnd(Animation animation) {
		if (activity.messageHandler != null)
			activity.messageHandler.sendEmptyMessage(2);
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

}

/*
 * Turns vertical touch gestures into slideshow interval changes on the alpha slideshow activity,
 * and acts only while its tips panel is not shown. A fling of at least 50 pixels changes the
 * interval once. A scroll can change it many times during one drag. Every callback returns false,
 * so the detector never reports a gesture as consumed.
 */
package com.baidu.tv.launcher.pan.pic;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.baidu.tv.base.Logger2;

class AlphaGestureListener implements GestureDetector.OnGestureListener {
    final AlphaSlideShowActivity activity;

    AlphaGestureListener(AlphaSlideShowActivity activity) {
        this.activity = activity;
    }

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		if (!activity.tipsShown) {
			int yS = (int) e1.getY();
			int yE = (int) e2.getY();
			int xS = (int) e1.getX();
			int xE = (int) e2.getX();
			// A downward fling decreases the interval, for example y from 100 to 160 with x from
			// 200 to 205. The x check only limits rightward drift below 10 pixels.
			if (((yE - yS) > 0) && ((yE - yS) >= 50) && (xE - xS < 10)) {
				activity.decreaseInterval();
			}

			if (((yE - yS) < 0) && ((yS - yE) >= 50) && (xE - xS < 10)) {
				activity.increaseInterval();
			}
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		if (!activity.tipsShown) {
			int i = (int) distanceY;
			int m = (int) e1.getY();
			int n = (int) e2.getY();
			// A positive distanceY means the finger moved up since the last event. Steps fire only
			// when the total travel from the first touch is a multiple of 5 pixels, which thins
			// out repeated calls.
			if ((i > 1) && ((n - m) % 5 == 0))
				activity.increaseInterval();
			if ((i < -1) && ((n - m) % 5 == 0))
				activity.decreaseInterval();
			Logger2.d("j===============" + n);
			Logger2.d("i===============" + m);
			Logger2.d("distanceY=" + distanceY);
		}
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
    
}

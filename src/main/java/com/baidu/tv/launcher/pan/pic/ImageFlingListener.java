/*
 * Maps horizontal flings to gallery steps on the image slide activity, but only on the pad layout
 * with a gallery present. Otherwise it returns false so the fling is not consumed. A rightward
 * fling steps to the previous picture and a leftward fling to the next. Both then show the gallery
 * and the detail.
 */
package com.baidu.tv.launcher.pan.pic;

import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.tv.base.Logger2;

class ImageFlingListener extends GestureDetector.SimpleOnGestureListener {
    final ImageSlideActivity activity;

    ImageFlingListener(ImageSlideActivity activity) {
        this.activity = activity;
    }

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean result = true;
		float x = e2.getX() - e1.getX();
		float y = e2.getY() - e1.getY();
		if (activity.gallery == null || !activity.isPad) {
			result = false;
		} else {
			activity.currentIndex = activity.gallery.getSelectedItemPosition();
			int i = activity.gallery.getSelectedItemPosition();
			if (x > 0) {
				// At the first item the listener shows a toast and does not move, and the fling
				// still counts as handled.
				if (i == 0) {
					ImageSlideActivity.callShowToast(activity, "已经是第一张");
					return result;
				}
				Logger2.d("==================onright");
				activity.gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
				activity.gallery.setVisibility(View.VISIBLE);
				activity.showGallery();
				activity.showDetail();
			} else if (x < 0) {

				// At the last item there is nothing to step to, so the gallery data listener is
				// asked for more pictures instead.
				if (i == (activity.gallery.getCount() - 1)) {
					activity.galleryData.doPendingData(0);
					return result;
				}
				Logger2.d("==================onleft");

				activity.gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
				activity.showGallery();
				activity.showDetail();
			}
			Logger2.d("index fling=============" + activity.currentIndex);
		}
		return result;
	}

}

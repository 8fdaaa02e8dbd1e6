/*
 * Plays the zoom-in animator on a thumbnail that gains focus and the zoom-out animator on one that
 * loses it, so the focused item stands out.
 */
package com.baidu.tv.launcher.pan.pic;

import android.view.View;

import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.animation.AnimatorHelper;

class ItemFocusListener implements View.OnFocusChangeListener {
    final ImageSlideAdapter adapter;

    ItemFocusListener(ImageSlideAdapter adapter) {
        this.adapter = adapter;
    }

	@Override
	public void onFocusChange(View focusView, boolean hasFocus) {
		  if (hasFocus) {
                AnimatorHelper.animator(focusView, R.animator.video_list_zoom_in);
            } else {
                AnimatorHelper.animator(focusView,  R.animator.video_list_zoom_out);
            }
		
	}

}

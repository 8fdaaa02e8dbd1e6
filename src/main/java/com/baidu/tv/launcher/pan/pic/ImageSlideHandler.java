/*
 * Runs on the image slide activity's handler. Message 1 carries the newly selected ImageView in
 * obj and zooms it in; other messages are ignored.
 */
package com.baidu.tv.launcher.pan.pic;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ImageSlideHandler extends Handler {
    final ImageSlideActivity activity;

    ImageSlideHandler(ImageSlideActivity activity) {
        this.activity = activity;
    }

	@Override
	public void dispatchMessage(Message msg) {
		ImageView clickView;
		switch (msg.what) {
		case 1:
			clickView = (ImageView) msg.obj;
			ImageSlideActivity.callAnimateZoomIn(activity, clickView);
			break;
		default:
			break;
		}
	}

}

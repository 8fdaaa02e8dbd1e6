/*
 * Reacts to gallery selection on the image slide activity. It shows the gallery and detail and
 * toggles the zoom of the previously selected view. It then schedules a zoom-in of the new view
 * after 100 ms and syncs the title, the adapter highlight and the pager page.
 */
package com.baidu.tv.launcher.pan.pic;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.tv.base.db.gen.PicInfo;

class ImageSelectedListener implements AdapterView.OnItemSelectedListener {
    final ImageSlideActivity activity;

    ImageSelectedListener(ImageSlideActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {

		activity.showGallery();
		activity.showDetail();

		if (System.currentTimeMillis() - activity.startTime < 1000) {
		}
		activity.startTime = System.currentTimeMillis();
		if (activity.selectedView != null) {
			activity.toggleSelectedZoom();
		}
		activity.selectedView = view;
		// Messages that carry this view as obj are dropped first, so quick reselection queues only
		// one zoom.
		activity.messageHandler.removeCallbacksAndMessages(view);
		Message msg = Message.obtain(activity.messageHandler,
				1, view);
		activity.messageHandler.sendMessageDelayed(msg, 100);
		PicInfo picInfo = null;
		
		picInfo = activity.galleryAdapter.getList().get(position);
		if (activity.isPad)
			activity.picDetail.setText(picInfo.getTitle());
		activity.galleryAdapter.setSelectItem(position);
		// Passing false turns off smooth scrolling, so the pager jumps straight to the same
		// position.
		activity.viewPager.setCurrentItem(position,false);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}

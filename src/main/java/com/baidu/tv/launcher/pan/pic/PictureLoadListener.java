/*
 * Handles a picture response for the alpha slideshow. A non-empty item list is filtered into
 * PicInfo entries, stored in the picture database and appended to the activity's in-memory list. A
 * null response or an empty page changes nothing.
 */
package com.baidu.tv.launcher.pan.pic;

import com.baidu.tv.base.db.PicDbHelper;
import com.baidu.tv.base.db.gen.PicInfo;
import com.baidu.tv.player.model.pan.PcsResult;
import com.baidu.tv.launcher.library.model.media.PictureFilterResult;
import com.baidu.tv.player.model.Pcs;
import com.baidu.tv.volley.ResponseListener;

import java.util.List;

class PictureLoadListener implements ResponseListener<PcsResult> {
    final AlphaSlideShowActivity activity;

    PictureLoadListener(AlphaSlideShowActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onResponse(PcsResult response) {
		if (response == null) {

		} else {
			List<Pcs> pcsList = null;
			if (!response.getItems().isEmpty()) {
				PictureFilterResult result = new PictureFilterResult();
				pcsList = response.getItems();
				// The filter returns the result to use, which may replace the fresh object passed
				// in.
				result = ImageSlideActivity.pictureFilter(activity, pcsList, result);
				List<PicInfo> l = result.getPictureList();
				PicDbHelper.insertList(activity, l);
				activity.pictureList.addAll(l);
			}

		}
		
	}
}

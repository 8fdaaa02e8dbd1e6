/*
 * Filters a response's items into PicInfo entries, saves them to the picture database and appends
 * them to the alpha slideshow's in-memory list.
 */
package com.baidu.tv.launcher.pan.pic;

import com.baidu.tv.base.db.PicDbHelper;
import com.baidu.tv.base.db.gen.PicInfo;
import com.baidu.tv.player.model.pan.PcsResult;
import com.baidu.tv.launcher.library.model.media.PictureFilterResult;
import com.baidu.tv.volley.ResponseListener;

import java.util.List;

class PictureSyncListener implements ResponseListener<PcsResult> {
    final AlphaSlideShowActivity activity;

    PictureSyncListener(AlphaSlideShowActivity activity) {
        this.activity = activity;
    }
	
		@Override
		public void onResponse(PcsResult response) {
			PictureFilterResult result = new PictureFilterResult();
			result = ImageSlideActivity.pictureFilter(activity, response.getItems(), result);
			List<PicInfo> l = result.getPictureList();
			// The database insert runs before the in-memory append, so an insert that throws
			// leaves the list unchanged.
			PicDbHelper.insertList(activity, l);
			activity.pictureList.addAll(l);

		}

	}

package com.baidu.tv.launcher.pan.pic;

import com.baidu.tv.base.db.PicDbHelper;
import com.baidu.tv.base.db.gen.PicInfo;
import com.baidu.tv.launcher.library.model.browse.BrowseResult;
import com.baidu.tv.launcher.library.model.browse.FilterResult;
import com.baidu.tv.volley.ResponseListener;

import java.util.List;

class PictureSyncListener implements ResponseListener<BrowseResult> {
    final AlphaSlideShowActivity activity;

    PictureSyncListener(AlphaSlideShowActivity activity) {
        this.activity = activity;
    }
	
		@Override
		public void onResponse(BrowseResult response) {
			// This listener has no null or empty check, so the response and its items must be
			// present.
			FilterResult result = new FilterResult();
			result = ImageSlideActivity.pictureFilter(activity, response.getItems(), result);
			List<PicInfo> l = result.getPictureList();
			PicDbHelper.insertList(activity, l);
			activity.pictureList.addAll(l);

		}

	}

/*
 * Handles a further page of folder items for ImageSlideActivity. It filters the pictures out of
 * the items, saves them through PicDbHelper and appends them to the activity's picture list. It
 * then refreshes both adapters that read that list.
 */
package com.baidu.tv.launcher.pan.pic;

import com.baidu.tv.base.db.PicDbHelper;
import com.baidu.tv.base.db.gen.PicInfo;
import com.baidu.tv.launcher.library.model.media.PictureFilterResult;
import com.baidu.tv.player.model.pan.PcsResult;
import com.baidu.tv.volley.ResponseListener;

import java.util.List;

/**
 * The next page of a folder for the picture browser: its pictures are stored and appended to the
 * gallery and the pager.
 */
class PcsListCallbackImage implements ResponseListener<PcsResult> {
    final ImageSlideActivity activity;

    PcsListCallbackImage(ImageSlideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(PcsResult response) {
        // Nothing happens for a missing or empty page, or once the activity is finishing.
        if (response == null || response.getItems() == null || response.getItems().isEmpty()
                || activity.isFinishing()) {
            return;
        }
        PictureFilterResult result = ImageSlideActivity.pictureFilter(activity, response.getItems(),
                new PictureFilterResult());
        List<PicInfo> pictures = result.getPictureList();
        // A page with no pictures changes nothing and notifies no adapter.
        if (pictures.isEmpty()) {
            return;
        }
        PicDbHelper.insertList(activity, pictures);
        activity.pictureList.addAll(pictures);
        activity.galleryAdapter.notifyDataSetChanged();
        // Both adapters are notified, so the gallery and the pager show the same grown list.
        activity.pagerAdapter.notifyDataSetChanged();
    }
}

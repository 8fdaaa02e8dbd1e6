/*
 * Dims and shrinks pager pages with their distance from the centre.
 */
package com.baidu.tv.launcher.pan.pic;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Pages of the picture pager fade and shrink a little as they move out. */
class GalleryPageTransformer implements ViewPager.PageTransformer {
    final ImageSlideActivity activity;

    GalleryPageTransformer(ImageSlideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void transformPage(View page, float position) {
        // Distance is capped at one page: position 0 gives alpha 1 and scale 1, 0.5 gives 0.75 and
        // 0.925, and 1 or more gives 0.5 and 0.85.
        float offset = Math.min(1f, Math.abs(position));
        page.setAlpha(1f - offset * 0.5f);
        float scale = 1f - offset * 0.15f;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}

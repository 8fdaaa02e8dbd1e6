/*
 * Behaves exactly as PcsListCallbackImage for the browser's next-page loads; its constructor only
 * passes the activity on.
 */
package com.baidu.tv.launcher.pan.pic;

/** The next page of the picture tab (pcs/listStream type=image) for the picture browser. */
class PcsStreamCallbackImage extends PcsListCallbackImage {

    PcsStreamCallbackImage(ImageSlideActivity activity) {
        super(activity);
    }
}

/*
 * Hit-tests a screen point against a view's on-screen rectangle.
 */
package com.baidu.tv.base.util;

import android.view.View;

public class ViewUtil {

    /** True when the screen point (rawX, rawY) lies on the view. */
    public static boolean inViewBounds(View view, int rawX, int rawY) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Edges are half-open: a view at x 100 with width 50 contains rawX 100 to 149.
        return rawX >= location[0] && rawX < location[0] + view.getWidth()
                && rawY >= location[1] && rawY < location[1] + view.getHeight();
    }
}

/*
 * Holds the single bitmap handed to an ImageListener; a null bitmap means nothing is ready yet,
 * not an error.
 */
package com.baidu.tv.volley.toolbox;

import android.graphics.Bitmap;

/**
 * The answer of an image request: the bitmap, or null while it is still loading.
 */
public class ImageContainer {

    private final Bitmap bitmap;

    public ImageContainer(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}

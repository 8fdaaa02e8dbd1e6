/*
 * Static accessor with no state of its own; the private constructor keeps it from being
 * instantiated.
 */
package com.baidu.tv.base;

import com.baidu.tv.volley.toolbox.ImageLoader;

/**
 * Gives the app's one image loader, the one {@link RequestManager} makes.
 */
public class ImageLoaderHolder {

    private ImageLoaderHolder() {
    }

    public static ImageLoader getImageLoader() {
        return RequestManager.getImageLoader();
    }
}

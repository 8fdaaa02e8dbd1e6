/*
 * Builds thumbnail request urls by appending path, width and height query parameters to a fixed
 * endpoint. The one-argument form asks for a square of DEFAULT_SIZE on both sides.
 */
package com.baidu.tv.base.util;

/**
 * Urls of cloud-disk thumbnails.
 */
public class ThumbUrls {

    private static final String THUMBNAIL_URL = "http://media.example/rest/2.0/pcs/thumbnail";
    private static final int DEFAULT_SIZE = 200;

    public static String createThumbUrl(String encodedPath) {
        return createThumbUrl(encodedPath, DEFAULT_SIZE, DEFAULT_SIZE);
    }

    /** The thumbnail of an encoded path at width x height; null without a path. */
    public static String createThumbUrl(String encodedPath, int width, int height) {
        if (encodedPath == null || encodedPath.length() == 0) {
            return null;
        }
        // The path is inserted as given, so it must already be url-encoded. For example, path
        // a%2Fb.jpg at 200x200 ends in ?path=a%2Fb.jpg&width=200&height=200.
        return THUMBNAIL_URL + "?path=" + encodedPath + "&width=" + width + "&height=" + height;
    }
}

/*
 * Abstract favicon store. It is opened at a path and closed, icons are requested by page URL (one
 * or in bulk through a ContentResolver query) with results going to an IconListener, and icons are
 * retained or released per URL.
 */
package com.baidu.webkit.sdk;

import android.content.ContentResolver;
import android.graphics.Bitmap;

/**
 * Favicons of visited pages.
 */
public abstract class WebIconDatabase {

    public interface IconListener {
        void onReceivedIcon(String url, Bitmap icon);
    }


    public abstract void open(String path);

    public abstract void close();

    public abstract void removeAllIcons();

    public abstract void requestIconForPageUrl(String url, IconListener listener);

    public abstract void bulkRequestIconForPageUrlSuper(ContentResolver cr, String where, IconListener listener);

    public abstract void retainIconForPageUrl(String url);

    public abstract void releaseIconForPageUrl(String url);
}

/*
 * Abstract history entry. Subclasses supply its id, URLs, title and icons, hold one custom data
 * object, and implement a clone narrowed to return WebHistoryItem.
 */
package com.baidu.webkit.sdk;

import android.graphics.Bitmap;

/**
 * One entry of the back/forward list.
 */
public abstract class WebHistoryItem implements Cloneable {
    public abstract int getId();

    public abstract String getUrl();

    public abstract String getOriginalUrl();

    public abstract String getTitle();

    public abstract Bitmap getFavicon();

    public abstract String getTouchIconUrl();

    public abstract Object getCustomData();

    public abstract void setCustomData(Object data);

    protected abstract WebHistoryItem clone();
}

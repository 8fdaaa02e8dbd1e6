package com.baidu.webkit.sdk.internal.original;

import android.graphics.Bitmap;

import com.baidu.webkit.sdk.WebHistoryItem;

/**
 * Read-through view of a system history item. Every getter and setCustomData act on mItem, so
 * custom data is shared with the system item.
 */
class WebHistoryItemOrig extends WebHistoryItem {

    private android.webkit.WebHistoryItem mItem = null;

    /* package */
    WebHistoryItemOrig(android.webkit.WebHistoryItem item) {
        mItem = item;
    }

    @Override
    public Object getCustomData() {
        return mItem.getCustomData();
    }

    @Override
    public Bitmap getFavicon() {
        return mItem.getFavicon();
    }

    @Override
    public int getId() {
        return mItem.getId();
    }

    @Override
    public String getOriginalUrl() {
        return mItem.getOriginalUrl();
    }

    @Override
    public String getTitle() {
        return mItem.getTitle();
    }

    @Override
    public String getTouchIconUrl() {
        return mItem.getTouchIconUrl();
    }

    @Override
    public String getUrl() {
        return mItem.getUrl();
    }

    @Override
    public void setCustomData(Object data) {
        mItem.setCustomData(data);
    }

    /**
     * Clones the system item and wraps the clone in a new wrapper.
     */
    @Override
    protected WebHistoryItem clone() {        
        android.webkit.WebHistoryItem newItem = mItem.clone();        
        return new WebHistoryItemOrig(newItem);
    }

}

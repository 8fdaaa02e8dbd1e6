/*
 * Presents an engine history item as the SDK type, forwarding every getter and the custom-data
 * setter to it.
 */
package com.baidu.zeus;

import android.graphics.Bitmap;

/**
 * The engine's history item as the SDK type.
 */
class WebHistoryItemProxy extends com.baidu.webkit.sdk.WebHistoryItem {
    private WebHistoryItem mItem;

    WebHistoryItemProxy(WebHistoryItem item) {
        mItem = item;
    }

    /**
     * Null-safe factory; each call creates a new proxy, so two wraps of one engine item are
     * different objects backed by the same item.
     */
    static com.baidu.webkit.sdk.WebHistoryItem wrap(WebHistoryItem item) {
        return item != null ? new WebHistoryItemProxy(item) : null;
    }

    @Override
    public int getId() {
        return mItem.getId();
    }

    @Override
    public String getUrl() {
        return mItem.getUrl();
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
    public Bitmap getFavicon() {
        return mItem.getFavicon();
    }

    @Override
    public String getTouchIconUrl() {
        return mItem.getTouchIconUrl();
    }

    @Override
    public Object getCustomData() {
        return mItem.getCustomData();
    }

    @Override
    public void setCustomData(Object data) {
        mItem.setCustomData(data);
    }

    @Override
    protected com.baidu.webkit.sdk.WebHistoryItem clone() {
        // Wraps the engine item's own clone in a new proxy rather than sharing this proxy's engine
        // item.
        return new WebHistoryItemProxy(mItem.clone());
    }
}

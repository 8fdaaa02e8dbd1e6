// Stand-in for the zeus engine's com.baidu.zeus.WebHistoryItem (engine core, not available): one
// page of a WebView's history.
package com.baidu.zeus;

import android.graphics.Bitmap;

public class WebHistoryItem implements Cloneable {
    private static int sNextId = 0;

    private final int mId;
    private final String mUrl;
    private final String mOriginalUrl;
    private String mTitle;
    private Bitmap mFavicon;
    private String mTouchIconUrl;
    private Object mCustomData;

    WebHistoryItem(String url) {
        synchronized (WebHistoryItem.class) {
            mId = sNextId++;
        }
        mUrl = url;
        // The original URL is always the given URL here, and nothing sets the title, favicon or
        // touch icon, so those getters always give null.
        mOriginalUrl = url;
    }

    public int getId() {
        return mId;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getOriginalUrl() {
        return mOriginalUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public Bitmap getFavicon() {
        return mFavicon;
    }

    public String getTouchIconUrl() {
        return mTouchIconUrl;
    }

    public Object getCustomData() {
        return mCustomData;
    }

    public void setCustomData(Object data) {
        mCustomData = data;
    }

    @Override
    public WebHistoryItem clone() {
        try {
            return (WebHistoryItem) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}

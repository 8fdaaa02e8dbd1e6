/*
 * Wraps a platform WebHistoryItem as the SDK WebHistoryItem. Favicon, id, URLs and title come from
 * direct calls. Custom data, touch icon URL and cloning go through ReflectUtils by method name. A
 * cloned item is wrapped again, so callers stay on the SDK type.
 */
package com.baidu.webkit.sdk.internal.original;

import android.graphics.Bitmap;

import com.baidu.webkit.sdk.WebHistoryItem;
import com.baidu.webkit.sdk.internal.ReflectUtils;

class WebHistoryItemOrig extends WebHistoryItem {

    private android.webkit.WebHistoryItem mItem = null;

    /* package */
    WebHistoryItemOrig(android.webkit.WebHistoryItem item) {
        mItem = item;
    }

    @Override
    public Object getCustomData() {
        // Looked up by name on the platform class with no parameters, with null given for the
        // result.
        return ReflectUtils.invokeWithResult(android.webkit.WebHistoryItem.class, mItem,
                "getCustomData", null, null, null);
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
        // Fetched by name on the platform class in the same way as getCustomData.
        return ReflectUtils.invokeWithResult(android.webkit.WebHistoryItem.class, mItem,
                "getTouchIconUrl", null, null, null);
    }

    @Override
    public String getUrl() {
        return mItem.getUrl();
    }

    @Override
    public void setCustomData(Object data) {
        // The parameter type must be Object to match the method looked up by name; no result is
        // read.
        ReflectUtils.invoke(android.webkit.WebHistoryItem.class, mItem, "setCustomData",
                new Class[]{Object.class}, new Object[]{data});
    }

    @Override
    protected WebHistoryItem clone() {        
        // the platform's clone() is protected; the provider's item class makes it public
        android.webkit.WebHistoryItem newItem = ReflectUtils.invokeWithResult(mItem.getClass(), mItem,
                "clone", null, null, null);
        // A null reflective result yields null rather than a wrapper around a null item.
        return newItem != null ? new WebHistoryItemOrig(newItem) : null;
    }

}

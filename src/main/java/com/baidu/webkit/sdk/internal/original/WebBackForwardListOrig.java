/*
 * Presents the platform back/forward list through the SDK API; the index and size come straight
 * from it.
 */
package com.baidu.webkit.sdk.internal.original;

import com.baidu.webkit.sdk.WebBackForwardList;
import com.baidu.webkit.sdk.WebHistoryItem;

/**
 * The platform's back/forward list as the SDK type; items are wrapped on each read.
 */
class WebBackForwardListOrig extends WebBackForwardList {
    private final android.webkit.WebBackForwardList mList;

    WebBackForwardListOrig(android.webkit.WebBackForwardList list) {
        mList = list;
    }

    /**
     * Makes a new WebHistoryItemOrig on each read, so the same entry read twice gives two objects
     * and == between them is false; a null item stays null.
     */
    private static WebHistoryItem wrap(android.webkit.WebHistoryItem item) {
        return item != null ? new WebHistoryItemOrig(item) : null;
    }

    @Override
    public WebHistoryItem getCurrentItem() {
        return wrap(mList.getCurrentItem());
    }

    @Override
    public int getCurrentIndex() {
        return mList.getCurrentIndex();
    }

    @Override
    public WebHistoryItem getItemAtIndex(int index) {
        return wrap(mList.getItemAtIndex(index));
    }

    @Override
    public int getSize() {
        return mList.getSize();
    }
}

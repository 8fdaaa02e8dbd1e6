/*
 * Abstract history list: index-based access to items, plus the current item and its index.
 */
package com.baidu.webkit.sdk;

/**
 * A copy of a WebView's history.
 */
public abstract class WebBackForwardList {
    public abstract WebHistoryItem getCurrentItem();

    public abstract int getCurrentIndex();

    public abstract WebHistoryItem getItemAtIndex(int index);

    public abstract int getSize();
}

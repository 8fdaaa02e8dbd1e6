// Stand-in for the zeus engine's com.baidu.zeus.WebBackForwardList (engine core, not available): a
// WebView's history; a new page drops the pages after the current one.
package com.baidu.zeus;

import java.util.ArrayList;
import java.util.List;

public class WebBackForwardList {
    private final List<WebHistoryItem> mItems = new ArrayList<WebHistoryItem>();
    private int mCurrentIndex = -1;

    public synchronized WebHistoryItem getCurrentItem() {
        return getItemAtIndex(mCurrentIndex);
    }

    public synchronized int getCurrentIndex() {
        return mCurrentIndex;
    }

    public synchronized WebHistoryItem getItemAtIndex(int index) {
        return index >= 0 && index < mItems.size() ? mItems.get(index) : null;
    }

    public synchronized int getSize() {
        return mItems.size();
    }

    synchronized WebHistoryItem push(String url) {
        while (mItems.size() > mCurrentIndex + 1) {
            mItems.remove(mItems.size() - 1);
        }
        WebHistoryItem item = new WebHistoryItem(url);
        mItems.add(item);
        mCurrentIndex = mItems.size() - 1;
        return item;
    }

    synchronized void restore(List<String> urls, int currentIndex) {
        mItems.clear();
        for (String url : urls) {
            mItems.add(new WebHistoryItem(url));
        }
        // A current index past the restored list is clamped to its last item, and an empty list
        // leaves it at -1, so getCurrentItem then gives null.
        mCurrentIndex = Math.min(currentIndex, mItems.size() - 1);
    }

    synchronized WebBackForwardList copy() {
        WebBackForwardList copy = new WebBackForwardList();
        for (WebHistoryItem item : mItems) {
            copy.mItems.add(item.clone());
        }
        copy.mCurrentIndex = mCurrentIndex;
        return copy;
    }
}

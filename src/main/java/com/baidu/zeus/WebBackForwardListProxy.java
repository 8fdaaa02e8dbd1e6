/*
 * Presents the engine's back/forward list as the SDK type. Index and size pass through. Items are
 * wrapped anew on every call, so two reads of one index give different objects sharing one engine
 * item, and a null item stays null.
 */
package com.baidu.zeus;

/**
 * The engine's back/forward list as the SDK type; items are wrapped on each read.
 */
class WebBackForwardListProxy extends com.baidu.webkit.sdk.WebBackForwardList {
    private WebBackForwardList mList;

    WebBackForwardListProxy(WebBackForwardList list) {
        mList = list;
    }

    @Override
    public com.baidu.webkit.sdk.WebHistoryItem getCurrentItem() {
        return WebHistoryItemProxy.wrap(mList.getCurrentItem());
    }

    @Override
    public int getCurrentIndex() {
        return mList.getCurrentIndex();
    }

    @Override
    public com.baidu.webkit.sdk.WebHistoryItem getItemAtIndex(int index) {
        return WebHistoryItemProxy.wrap(mList.getItemAtIndex(index));
    }

    @Override
    public int getSize() {
        return mList.getSize();
    }
}

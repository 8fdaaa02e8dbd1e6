/*
 * Forwards the engine's history notifications to the SDK client, wrapping each engine item in a
 * new WebHistoryItemProxy; a null item reaches the client as null, and the index passes unchanged.
 */
package com.baidu.zeus;

/**
 * Hands the engine's history changes to the SDK client.
 */
class WebBackForwardListClientProxy extends WebBackForwardListClient {
    private com.baidu.webkit.sdk.WebBackForwardListClient mClient;

    WebBackForwardListClientProxy(com.baidu.webkit.sdk.WebBackForwardListClient client) {
        mClient = client;
    }

    @Override
    public void onNewHistoryItem(WebHistoryItem item) {
        mClient.onNewHistoryItem(WebHistoryItemProxy.wrap(item));
    }

    @Override
    public void onIndexChanged(WebHistoryItem item, int index) {
        mClient.onIndexChanged(WebHistoryItemProxy.wrap(item), index);
    }
}

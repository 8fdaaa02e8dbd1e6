/*
 * Both callbacks do nothing by default; subclasses override only what they need.
 */
package com.baidu.webkit.sdk;

/**
 * Told when the back/forward list changes.
 */
public abstract class WebBackForwardListClient {
    public void onNewHistoryItem(WebHistoryItem item) {
    }

    public void onIndexChanged(WebHistoryItem item, int index) {
    }
}

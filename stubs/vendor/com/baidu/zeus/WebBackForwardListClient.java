// Stand-in for the zeus engine's com.baidu.zeus.WebBackForwardListClient (engine core, not
// available): told of each new history item and of index changes.
package com.baidu.zeus;

public abstract class WebBackForwardListClient {
    public void onNewHistoryItem(WebHistoryItem item) {
    }

    public void onIndexChanged(WebHistoryItem item, int index) {
    }
}

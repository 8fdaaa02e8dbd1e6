// Stand-in for the zeus engine's com.baidu.zeus.WebViewCore (the native engine thread, not
// available): holds the main frame. The notification events and permissions it would pass on to
// the page's script go nowhere, as no page script runs here.
package com.baidu.zeus;

public class WebViewCore {
    private final BrowserFrame mBrowserFrame = new BrowserFrame();

    public BrowserFrame getBrowserFrame() {
        return mBrowserFrame;
    }

    /** event: 2 shown, 3 clicked, 4 closed. */
    public void notificationEventDispatch(int notificationP, int event) {
    }

    public void grantWebNotificationPermission(String origin) {
    }
}

/*
 * Methods the page's JavaScript can call once this object is added to the WebView; the
 * @JavascriptInterface annotation exposes each one.
 */
package com.baidu.tv.launcher.list;

import android.webkit.JavascriptInterface;

import com.baidu.sapi2.tv.LoginManager;

/**
 * The page's "CTVJSBridge": whether a user is signed in, sign-in (its result 1000 reloads the
 * page) and closing the page.
 */
class OperationJsBridge {
    final OperationActivity activity;

    OperationJsBridge(OperationActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public boolean isLogin() {
        return LoginManager.getInstance().isLogin(activity);
    }

    @JavascriptInterface
    public void login() {
        // JavaScript calls arrive on a WebView thread, not the UI thread, so starting the sign-in
        // screen is posted to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoginManager.getInstance().login(activity, 1000);
            }
        });
    }

    @JavascriptInterface
    public void close() {
        activity.finish();
    }
}

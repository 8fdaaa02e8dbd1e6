/*
 * Shows a notification's page in a WebView: onCreate reads the package name, app id, replace id
 * and url from the launching intent, shows a spinner while pages load, and loads the url. Once the
 * first page has finished, later links are sent to an external browser activity instead of loading
 * here. A receiver for the close action is registered in onCreate and unregistered in onDestroy.
 * If the activity is destroyed while activityFinished is false, it broadcasts a close event
 * carrying the same ids.
 */
package com.baidu.htmlNotification;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.baidu.webkit.sdk.WebView;
import com.baidu.webkit.sdk.WebViewClient;

public class WebContentActivity extends Activity {
    /**
     * Action the CloseReceiver is registered for; the close action below is what onDestroy
     * broadcasts.
     */
    private static final String WEBCONTENT_CLOSE_ACTION = "android.intent.action.WEBCONTENTCLOSE";
    private static final String NOTIFICATION_CLICK_ACTION = "android.intent.action.NOTIFICATIONCLICK";
    private static final String NOTIFICATION_CLOSE_ACTION = "android.intent.action.NOTIFICATIONCLOSE";
    /**
     * onDestroy puts EVENT_CLOSE in the broadcast's event extra.
     */
    private static final int EVENT_CLICK = 3;
    private static final int EVENT_CLOSE= 4;

    ProgressDialog mProgressDialog;
    /**
     * Holds a reference to this activity and is registered only between onCreate and onDestroy.
     */
    private BroadcastReceiver mCloseReceiver = new CloseReceiver(this);
    private String mUrl;
    private WebView mWebView;
    String mPkgName;
    private final String TAG = "WebContentActivity";
    int mReplaceId;
    String mAppId;
    /**
     * pageFinish turns true at the first onPageFinished and is never reset, which switches link
     * handling to the external browser; onDestroy broadcasts the close event only while
     * activityFinished is false.
     */
    boolean pageFinish = false;
    boolean activityFinished = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation ==  Configuration.ORIENTATION_LANDSCAPE) {
            
        }else if(getResources().getConfiguration().orientation ==  Configuration.ORIENTATION_PORTRAIT){
            
        }
        
        switch(newConfig.hardKeyboardHidden){
        case Configuration.HARDKEYBOARDHIDDEN_UNDEFINED:
            break;
        case Configuration.HARDKEYBOARDHIDDEN_YES:
            
            break;
        case Configuration.HARDKEYBOARDHIDDEN_NO:
            
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        

        Intent intent = getIntent();
        mPkgName =intent.getStringExtra("com.android.notification.PackageName");
        mAppId = intent.getStringExtra("com.android.notification.AppId");
        // A missing replace id defaults to 0, which later stops onDestroy from broadcasting.
        mReplaceId = intent.getIntExtra("com.android.notification.ReplaceId", 0);
        mUrl = intent.getStringExtra("com.android.notification.Url");

        Log.d(TAG, "load url ::"+mUrl+" appId="+mAppId);
        
        IntentFilter filter = new IntentFilter();
        filter.addAction(WEBCONTENT_CLOSE_ACTION);
        // Registered before the page loads, so a close broadcast can arrive at any point until
        // onDestroy unregisters it.
        registerReceiver(mCloseReceiver, filter);
        
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setTitle("Html Notification");
        // The icon is looked up by name in the app's drawables; getIdentifier returns 0 when no
        // such drawable exists.
        mProgressDialog.setIcon(this.getResources().getIdentifier("notification_bar_icon",
                "drawable", this.getPackageName()));
        mProgressDialog.setCancelable(true);
        mProgressDialog.setMessage("Loading html notification page...");
        
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Marks the page as loaded so later navigations go to the external browser, and
                // hides rather than dismisses the dialog so onPageStarted can show it again.
                pageFinish = true;
                if (mProgressDialog != null) {
                    mProgressDialog.hide();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (mProgressDialog != null) {
                    mProgressDialog.show();
                }
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // once the page has loaded, further links open in the browser app
                if (pageFinish) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    intent.setClassName("com.baidu.browser.apps", "com.baidu.browser.apps.BrowserActivity");
                    startActivity(intent);
                } else {
                    // Before the first page finishes, links and redirects are loaded here
                    // explicitly; returning true in both branches means the WebView does no
                    // default loading of its own.
                    view.loadUrl(url);
                }
                return true;

            }
        });
        WebViewOnTouch touch = new WebViewOnTouch(this);
        mWebView .setOnTouchListener(touch);
        mWebView.loadUrl(mUrl);
        setContentView(mWebView);
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy----!!");
        super.onDestroy();
        // Sends the close event only while not already finished and only with a nonzero replace id
        // and an appId, e.g. a launch without a ReplaceId extra broadcasts nothing; the data uri
        // is package:mPkgName.
        if (activityFinished == false) {
            if (mReplaceId != 0 && mAppId != null) {
                Intent clickIntent = new Intent(NOTIFICATION_CLOSE_ACTION, Uri.fromParts(
                        "package", mPkgName, null));
                clickIntent.putExtra("com.android.notification.ReplaceId", mReplaceId);
                clickIntent.putExtra("com.android.notification.PackageName", mPkgName);
                clickIntent.putExtra("com.android.notification.AppId", mAppId);
                clickIntent.putExtra("com.android.notification.Event", EVENT_CLOSE);
                sendBroadcast(clickIntent);
            }
        }
        
        // Pairs with registerReceiver in onCreate; setting mWebView to null drops this activity's
        // reference to the view.
        unregisterReceiver(mCloseReceiver);
        mWebView = null;
    }

}

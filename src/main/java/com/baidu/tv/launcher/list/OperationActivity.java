/*
 * Hosts a web page whose URL arrives as the action_data extra. JavaScript, DOM storage and
 * script-opened windows are enabled, and a Java bridge is exposed to page scripts as CTVJSBridge.
 * The back key walks the page history before leaving, and a successful result for request code
 * 1000 reloads the page.
 */
package com.baidu.tv.launcher.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.baidu.tv.base.util.UserAgentUtil;
import com.baidu.tv.comm.ui.activity.AbsUIBaseActivity;
import com.baidu.tv.hd.R;

/**
 * 运营活动页
 *
 */
public class OperationActivity extends AbsUIBaseActivity{

    WebView webView;

	protected void initData(Bundle savedInstanceState) {

	}

	@Override
	protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.operation);
        webView = (WebView) findViewById(R.id.webview);
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);

        ws.setUserAgentString(UserAgentUtil.get(OperationActivity.this));
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebViewClient(new OperationWebViewClient(this));
        webView.setWebChromeClient(new OperationChromeClient(this));

        // The bridge is registered before loadUrl so that it is present for the first page load.
        webView.addJavascriptInterface(new OperationJsBridge(this),"CTVJSBridge");
        String action_data=this.getIntent().getStringExtra("action_data");
        webView.loadUrl(action_data);
        webView.requestFocus(View.FOCUS_DOWN);
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Once the page history is exhausted, back falls through to normal activity handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
			webView.reload();
		}
	}
}

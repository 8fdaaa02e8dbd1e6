/*
 * Adapts the platform WebView callbacks to the SDK's own WebViewClient held in mAppClient. Each
 * override swaps the platform view argument for the generic WebView taken at construction, and
 * wraps platform handlers, errors and responses in SDK types before forwarding them. Page starts,
 * and URL loads the app does not take over, also start an asynchronous URL security check. The
 * referring address for that check is the view's current URL, or its referer when the URL is null.
 * Error codes pass through a static table that the first instance fills and every later instance
 * shares.
 */
package com.baidu.webkit.sdk.internal.original;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import java.util.Locale;

import com.baidu.webkit.sdk.WebView;
import com.baidu.webkit.sdk.internal.IntegerMappingDatas;
import com.baidu.webkit.sdk.internal.daemon.UrlSecurityCheckTask;

class WebViewClientOrig extends WebViewClient {

	/**
	 * Receives every forwarded callback and is dereferenced with no null check, so the constructor
	 * must be given a non-null client.
	 */
	private com.baidu.webkit.sdk.WebViewClient mAppClient = null;

	/**
	 * Passed to the app in place of the platform view argument; it comes from getGenericWebView()
	 * of the WebViewOrig given to the constructor.
	 */
	private WebView mWebViewGeneric = null;

	/**
	 * Shared by all instances; the first constructed instance fills it and later instances only
	 * read it.
	 */
	private static IntegerMappingDatas sMappingDatas = new IntegerMappingDatas();

	private static boolean sDataLoaded = false;

	/**
	 * Fallback returned for any platform error code that is not in the table.
	 */
	private int mDefaultErrorCode;

	/**
	 * webView must be non-null because getGenericWebView() is called on it at once.
	 */
	public WebViewClientOrig(WebViewOrig webView, com.baidu.webkit.sdk.WebViewClient client) {
		mWebViewGeneric = webView.getGenericWebView();
		mAppClient = client;
		createErrorMappingDatas();
	}
	
	/**
	 * The default code is set on every instance, but the table is only filled the first time. Each
	 * listed code maps to itself, so a listed code such as ERROR_TIMEOUT is forwarded unchanged.
	 */
	private void createErrorMappingDatas() {
		mDefaultErrorCode = WebViewClient.ERROR_UNKNOWN;

		if (!sDataLoaded) {
			
			sMappingDatas.addMapping(WebViewClient.ERROR_UNKNOWN,
					WebViewClient.ERROR_UNKNOWN);
			
			sMappingDatas.addMapping(WebViewClient.ERROR_HOST_LOOKUP,
					WebViewClient.ERROR_HOST_LOOKUP);

			sMappingDatas.addMapping(WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME,
					WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME);
			
			sMappingDatas.addMapping(WebViewClient.ERROR_AUTHENTICATION,
					WebViewClient.ERROR_AUTHENTICATION);
			
			sMappingDatas.addMapping(WebViewClient.ERROR_PROXY_AUTHENTICATION,
					WebViewClient.ERROR_PROXY_AUTHENTICATION);
			
			sMappingDatas.addMapping(WebViewClient.ERROR_CONNECT,
					WebViewClient.ERROR_CONNECT);
			
			sMappingDatas.addMapping(WebViewClient.ERROR_IO,
					WebViewClient.ERROR_IO);
			
			sMappingDatas.addMapping(WebViewClient.ERROR_TIMEOUT,
					WebViewClient.ERROR_TIMEOUT);
			
			sMappingDatas.addMapping(WebViewClient.ERROR_REDIRECT_LOOP,
					WebViewClient.ERROR_REDIRECT_LOOP);
			
			sMappingDatas.addMapping(WebViewClient.ERROR_UNSUPPORTED_SCHEME,
					WebViewClient.ERROR_UNSUPPORTED_SCHEME);
			
			sMappingDatas.addMapping(WebViewClient.ERROR_FAILED_SSL_HANDSHAKE,
					WebViewClient.ERROR_FAILED_SSL_HANDSHAKE);
			
			sMappingDatas.addMapping(WebViewClient.ERROR_BAD_URL,
					WebViewClient.ERROR_BAD_URL);
			
			sMappingDatas.addMapping(WebViewClient.ERROR_FILE,
					WebViewClient.ERROR_FILE);
			
			sMappingDatas.addMapping(WebViewClient.ERROR_FILE_NOT_FOUND,
					WebViewClient.ERROR_FILE_NOT_FOUND);
			
			sMappingDatas.addMapping(WebViewClient.ERROR_TOO_MANY_REQUESTS,
					WebViewClient.ERROR_TOO_MANY_REQUESTS);
			
			// Set only after every mapping is added, so later instances skip the whole block.
			sDataLoaded = true;
		}
	}

	@Override
	public void doUpdateVisitedHistory(android.webkit.WebView view, String url,
			boolean isReload) {
		mAppClient.doUpdateVisitedHistory(mWebViewGeneric, url, isReload);
	}

	@Override
	public void onFormResubmission(android.webkit.WebView view,
			Message dontResend, Message resend) {
		mAppClient.onFormResubmission(mWebViewGeneric, dontResend, resend);
	}

	@Override
	public void onLoadResource(android.webkit.WebView view, String url) {
		mAppClient.onLoadResource(mWebViewGeneric, url);
	}

	@Override
	public void onPageFinished(android.webkit.WebView view, String url) {
		((WebViewOrig) view).hookPageVideos();
		mAppClient.onPageFinished(mWebViewGeneric, url);
	}

	@Override
	public void onPageStarted(android.webkit.WebView view, String url,
			Bitmap favicon) {
		// The app is notified before the security check starts.
		mAppClient.onPageStarted(mWebViewGeneric, url, favicon);
		
		// No check is started when there is no generic view or it has been destroyed.
		if (mWebViewGeneric != null && !mWebViewGeneric.isDestroyed()) {
			String referer = mWebViewGeneric.getUrl();
			if (referer == null) {
				referer = mWebViewGeneric.getReferer();
			}
			UrlSecurityCheckTask.tryCheckUrlSecurityAsync(mWebViewGeneric, url, referer);
		}
	}
	
	public void onReceivedClientCertRequest(android.webkit.WebView view,
            ClientCertRequest handler){
		ClientCertRequestHandlerOrig handlerOrig = new ClientCertRequestHandlerOrig(handler);
	    // The host and port are joined with a colon before forwarding, so host "a" and port 443
	    // give "a:443".
	    mAppClient.onReceivedClientCertRequest(mWebViewGeneric, handlerOrig, handler.getHost() + ":" + handler.getPort());
	}
	
	@Override
	public void onReceivedError(android.webkit.WebView view, int errorCode,
			String description, String failingUrl) {
		// Codes missing from the table become mDefaultErrorCode (ERROR_UNKNOWN), so the app only
		// ever sees a listed code.
		mAppClient.onReceivedError(mWebViewGeneric, sMappingDatas.convertToGenericData(errorCode,
				mDefaultErrorCode), description, failingUrl);
	}

	@Override
	public void onReceivedHttpAuthRequest(android.webkit.WebView view,
			HttpAuthHandler handler, String host, String realm) {
		// A null handler means the app is never told about the request.
		if (handler != null) {
			HttpAuthHandlerOrig handlerGeneric = new HttpAuthHandlerOrig(
					handler);
			mAppClient.onReceivedHttpAuthRequest(mWebViewGeneric, handlerGeneric, host, realm);
		}
	}

	@Override
	public void onReceivedLoginRequest(android.webkit.WebView view,
			String realm, String account, String args) {
		mAppClient.onReceivedLoginRequest(mWebViewGeneric, realm, account, args);
	}

	@Override
	public void onReceivedSslError(android.webkit.WebView view,
			SslErrorHandler handler, SslError error) {
		// Both the handler and the error are needed to build the SDK wrappers; if either is null,
		// the callback is dropped.
		if (handler != null && error != null) {
			SslErrorHandlerOrig handlerGeneric = new SslErrorHandlerOrig(
					handler);
			SslErrorOrig errorGeneric = new SslErrorOrig(error);
			mAppClient.onReceivedSslError(mWebViewGeneric, handlerGeneric, errorGeneric);
		}
	}

	@Override
	public void onScaleChanged(android.webkit.WebView view, float oldScale,
			float newScale) {
		mAppClient.onScaleChanged(mWebViewGeneric, oldScale, newScale);
	}

	@Override
	public void onTooManyRedirects(android.webkit.WebView view,
			Message cancelMsg, Message continueMsg) {
		mAppClient.onTooManyRedirects(mWebViewGeneric, cancelMsg, continueMsg);
	}

	@Override
	public void onUnhandledKeyEvent(android.webkit.WebView view, KeyEvent event) {
		mAppClient.onUnhandledKeyEvent(mWebViewGeneric, event);
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(
			android.webkit.WebView view, String url) {
		// The app's SDK response is unwrapped to the platform object through getWebKitObj(). A
		// null result is passed back as null, and the platform then loads the resource itself.
		com.baidu.webkit.sdk.WebResourceResponse resp = mAppClient
				.shouldInterceptRequest(mWebViewGeneric, url);
		WebResourceResponse respOrig = null;
		if (resp != null) {
			respOrig = (WebResourceResponse) resp.getWebKitObj();
		}

		return respOrig;
	}

	@Override
	public boolean shouldOverrideKeyEvent(android.webkit.WebView view,
			KeyEvent event) {
		return mAppClient.shouldOverrideKeyEvent(mWebViewGeneric, event);
	}

	@Override
	public boolean shouldOverrideUrlLoading(android.webkit.WebView view,
			String url) {
		boolean isOverrided = false;
		
		// InnerUrl特殊处理
		final String LOWER_URL = url.toLowerCase(Locale.US).split("[?#]", 2)[0];
		if (LOWER_URL.startsWith("file://") && LOWER_URL.endsWith("/webviewcookieschromium.db")) {
			// A matching URL is always reported as taken over: the app callback is never called
			// and no security check runs.
			isOverrided = true;
			// InnerUrl不走拦截接口、不需要进行安全验证
			return isOverrided;
		}
		
		isOverrided = mAppClient.shouldOverrideUrlLoading(mWebViewGeneric, url);
		
		// 如果没有拦截，则进行安全性验证
		if (!isOverrided && mWebViewGeneric != null && !mWebViewGeneric.isDestroyed()) {
			String referer = mWebViewGeneric.getUrl();
			if (referer == null) {
				referer = mWebViewGeneric.getReferer();
			}
			UrlSecurityCheckTask.tryCheckUrlSecurityAsync(mWebViewGeneric, url, referer);
		}
		
		return isOverrided;
	}
}

/*
 * Adapts a platform WebChromeClient.CustomViewCallback to the SDK's CustomViewCallback, so an SDK
 * client can dismiss a custom view through the platform callback given at construction.
 */
package com.baidu.webkit.sdk.internal.original;

import android.webkit.WebChromeClient;

import com.baidu.webkit.sdk.WebChromeClient.CustomViewCallback;

class CustomViewCallbackOrigWrapper implements CustomViewCallback {
    private WebChromeClient.CustomViewCallback mCallback = null;

    /**
     * Returns the wrapped platform callback, so callers can reach the underlying object.
     */
    public Object getWebKitObj(){
    	return mCallback;
    }

    public CustomViewCallbackOrigWrapper(WebChromeClientOrig head, WebChromeClient.CustomViewCallback callback)
    {
    	outer = head;
        mCallback = callback;
    }
    
    final WebChromeClientOrig outer;

	@Override
	public void onCustomViewHidden() {
		mCallback.onCustomViewHidden();
	}
}

/*
 * Implements the SDK WebStorage on top of the platform WebStorage singleton. SDK ValueCallbacks
 * are wrapped in adapters, so asynchronous results reach SDK callbacks in SDK form: origin maps,
 * quotas and usage values. getInstance lazily creates one shared wrapper. It returns null while
 * the platform instance is unavailable, and every other method assumes a non-null platform
 * storage.
 */
package com.baidu.webkit.sdk.internal.original;

import com.baidu.webkit.sdk.ValueCallback;
import com.baidu.webkit.sdk.WebStorage;
import com.baidu.webkit.sdk.internal.LogUtils;
import com.baidu.webkit.sdk.internal.ReflectUtils;

import java.util.Map;

public class WebStorageOrig extends WebStorage {
	
	private android.webkit.WebStorage mWebStorage = null;
	private static WebStorageOrig sInstance = null;
	private WebStorageOrig() {
		mWebStorage = android.webkit.WebStorage.getInstance();	
	}
	public static WebStorage getInstance(){
		if (sInstance == null) {
			sInstance = new WebStorageOrig();
			// Without a platform instance the wrapper is dropped, so the caller gets null and the
			// next call tries again.
			if (sInstance.mWebStorage == null) {
				sInstance = null;
			}
		}
        return sInstance;
    }
	
	@Override
	public void deleteAllData() {
		mWebStorage.deleteAllData();
	}

	@Override
	public void deleteOrigin(String origin) {
		mWebStorage.deleteOrigin(origin);
	}

	@Override
	public void getOrigins(ValueCallback<Map> callback) {
		ValueCallbackOrigOrigins origCB = null;
		if (callback != null) {
			// ValueCallbackOrigOrigins converts each platform origin entry into an SDK Origin
			// before the SDK callback sees the map.
			origCB = new ValueCallbackOrigOrigins(callback);
		}		
		mWebStorage.getOrigins(origCB);	
		
	}

	@Override
	public void getQuotaForOrigin(String origin, ValueCallback<Long> callback) {
		ValueCallbackOrigImpl<Long> origCb = null;
		if (callback != null) {
			// The generic adapter is used because the result is a plain Long.
			origCb = new ValueCallbackOrigImpl<Long>(callback);
		}
		mWebStorage.getQuotaForOrigin(origin, origCb);
		
	}

	@Override
	public void getUsageForOrigin(String origin, ValueCallback<Long> callback) {
		ValueCallbackOrigImpl<Long> origCb = null;
		if (callback != null) {
			origCb = new ValueCallbackOrigImpl<Long>(callback);
		}
		// Usage is fetched the same way as quota, through the generic Long adapter.
		mWebStorage.getUsageForOrigin(origin, origCb);
		
	}

	@Override
	protected void setAppCacheMaximumSize(long size) {
		try {
			// The class is looked up by name and the method is called with a primitive long
			// parameter type (Long.TYPE), so size is boxed to match that signature.
			Class<?> cls = Class.forName("android.webkit.WebStorage");
			ReflectUtils.invoke(cls, mWebStorage, "setAppCacheMaximumSize", 
					new Class[]{Long.TYPE}, new Object[]{size});
		} catch (Throwable t) {
			// Failures are logged and not rethrown, so the call has no effect when the method
			// cannot be invoked.
			LogUtils.dumpException(t);
		}
	}

	@Override
	public void setQuotaForOrigin(String origin, long quota) {
		// The quota is forwarded unchanged to the platform storage.
		mWebStorage.setQuotaForOrigin(origin, quota);
	}
    
}

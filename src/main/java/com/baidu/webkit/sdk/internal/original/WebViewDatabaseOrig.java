/*
 * Lazily created singleton that forwards the SDK WebViewDatabase calls to the platform
 * WebViewDatabase for the given context. The context is only used when the instance is created;
 * later calls reuse the existing instance whatever context they pass.
 */
package com.baidu.webkit.sdk.internal.original;

import android.content.Context;

import com.baidu.webkit.sdk.WebViewDatabase;

public class WebViewDatabaseOrig extends com.baidu.webkit.sdk.WebViewDatabase {

	private static WebViewDatabaseOrig sInstance = null;

	private android.webkit.WebViewDatabase mViewDatabase = null;

	private WebViewDatabaseOrig(Context context) {
		mViewDatabase = android.webkit.WebViewDatabase.getInstance(context);
	}

	public static WebViewDatabase getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new WebViewDatabaseOrig(context);
			// If the platform returns no database, the instance is dropped and null is returned.
			// The next call then tries again, so callers must handle null.
			if (sInstance.mViewDatabase == null) {
				sInstance = null;
			}
		}

		return sInstance;
	}

	@Override
	public void clearFormData() {
		mViewDatabase.clearFormData();
	}

	@Override
	public void clearHttpAuthUsernamePassword() {
		mViewDatabase.clearHttpAuthUsernamePassword();
	}

	@Override
	public void clearUsernamePassword() {
		mViewDatabase.clearUsernamePassword();
	}

	@Override
	public boolean hasFormData() {
		return mViewDatabase.hasFormData();
	}

	@Override
	public boolean hasHttpAuthUsernamePassword() {
		return mViewDatabase.hasHttpAuthUsernamePassword();
	}

	@Override
	public boolean hasUsernamePassword() {
		return mViewDatabase.hasUsernamePassword();
	}

}

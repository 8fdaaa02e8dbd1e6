/*
 * Serves the SDK icon database by delegating to the process-wide platform WebIconDatabase. SDK
 * IconListeners are wrapped in IconListenerOrigImpl, so icon results come back to SDK code in SDK
 * form. getInstance lazily builds one shared wrapper. Every other method relies on that wrapper
 * holding a non-null platform database.
 */
package com.baidu.webkit.sdk.internal.original;

import android.content.ContentResolver;

import com.baidu.webkit.sdk.WebIconDatabase;
import com.baidu.webkit.sdk.WebIconDatabase.IconListener;
import com.baidu.webkit.sdk.internal.ReflectUtils;

public class WebIconDatabaseOrig extends WebIconDatabase {
	
	/**
	 * Shared wrapper; it stays null until getInstance finds a platform database.
	 */
	private static WebIconDatabaseOrig sInstance = null;
	private android.webkit.WebIconDatabase mIconDatabase = null;

	private WebIconDatabaseOrig() {
		mIconDatabase = android.webkit.WebIconDatabase.getInstance();
	}

	public static WebIconDatabase getInstance() {
		// The instance is built on the first call, and again on later calls until the platform
		// returns a database.
		if (sInstance == null) {
			sInstance = new WebIconDatabaseOrig();
			// If the platform has no database, the new wrapper is discarded, so this call returns
			// null and the next call tries again.
			if (sInstance.mIconDatabase == null) {
				sInstance = null;
			}
		}
		return sInstance;
	}

	@Override
	public void bulkRequestIconForPageUrlSuper(ContentResolver cr, String where,
			IconListener listener) {
		IconListenerOrigImpl originListener = null;
		if (listener != null) {
			// The SDK listener is wrapped so icons reach it; a null listener is passed on as null.
			originListener = new IconListenerOrigImpl(this, listener);
		}
		// Looked up by name with the exact three parameter types, so the listener argument must be
		// the platform listener type.
		ReflectUtils.invoke(android.webkit.WebIconDatabase.class, 
				mIconDatabase, "bulkRequestIconForPageUrl", 
				new Class<?> [] {ContentResolver.class, String.class, android.webkit.WebIconDatabase.IconListener.class}, 
				new Object [] {cr, where, originListener});
	}

	@Override
	public void close() {
		mIconDatabase.close();
	}

	@Override
	public void open(String path) {
		mIconDatabase.open(path);
	}

	@Override
	public void releaseIconForPageUrl(String url) {
		mIconDatabase.releaseIconForPageUrl(url);
	}

	@Override
	public void removeAllIcons() {
		mIconDatabase.removeAllIcons();
	}

	@Override
	public void requestIconForPageUrl(String url, IconListener listener) {
		IconListenerOrigImpl originListener = null;
		if (listener != null) {
			originListener = new IconListenerOrigImpl(this, listener);
		}
		// The platform receives the wrapper, or null when no SDK listener was given.
		mIconDatabase.requestIconForPageUrl(url, originListener);
	}

	@Override
	public void retainIconForPageUrl(String url) {
		mIconDatabase.retainIconForPageUrl(url);
	}

}

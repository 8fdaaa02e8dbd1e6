/*
 * Bridges the platform icon database's listener to an SDK IconListener, passing each received page
 * URL and bitmap unchanged to the SDK listener.
 */
package com.baidu.webkit.sdk.internal.original;

import android.graphics.Bitmap;
import android.webkit.WebIconDatabase;

import com.baidu.webkit.sdk.WebIconDatabase.IconListener;

class IconListenerOrigImpl implements WebIconDatabase.IconListener {
	final WebIconDatabaseOrig outer;
	private IconListener mClientListener = null;

	public IconListenerOrigImpl(WebIconDatabaseOrig database,
			IconListener listener) {
		outer = database;
		mClientListener = listener;
	}

	@Override
	public void onReceivedIcon(String url, Bitmap icon) {
		// WebIconDatabaseOrig only builds this wrapper for a non-null SDK listener, so this call
		// has a target there.
		mClientListener.onReceivedIcon(url, icon);
	}

}

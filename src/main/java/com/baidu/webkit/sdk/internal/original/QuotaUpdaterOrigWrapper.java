/*
 * Lets SDK code answer a platform quota request by passing the new quota straight to the wrapped
 * platform QuotaUpdater.
 */
package com.baidu.webkit.sdk.internal.original;

import android.webkit.WebStorage;

import com.baidu.webkit.sdk.WebStorage.QuotaUpdater;

class QuotaUpdaterOrigWrapper implements QuotaUpdater {
    private WebStorage.QuotaUpdater mWebkitUpdater = null;
    
    public QuotaUpdaterOrigWrapper (WebStorage.QuotaUpdater updater)
    {
    	mWebkitUpdater = updater;
    }

	@Override
	public void updateQuota(long quota) {
		mWebkitUpdater.updateQuota(quota);
	}
}

/*
 * Exposes a typed platform WebStorage.Origin as the SDK Origin, answering each query by a direct
 * call on it.
 */
package com.baidu.webkit.sdk.internal.original;

import android.webkit.WebStorage;

/**
 * ValueCallbackOrigOrigins picks this type on version 11 and up.
 */
class OriginOrig_New extends com.baidu.webkit.sdk.WebStorage.Origin {
	
	protected WebStorage.Origin mOrigin = null;
	
	public OriginOrig_New(WebStorage.Origin origin){
		mOrigin = origin;
	}
	public String getOrigin(){
		return mOrigin.getOrigin();
	}
	public long getQuota(){
		return mOrigin.getQuota();
	}
	public long getUsage(){
		return mOrigin.getUsage();
	}
}

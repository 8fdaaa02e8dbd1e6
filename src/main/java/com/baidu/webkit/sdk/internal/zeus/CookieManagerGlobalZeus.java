/*
 * Static facade for file-scheme cookie settings that forwards to one bridge created on first use.
 * The context only matters on that first call; later calls ignore theirs until reset drops the
 * bridge.
 */
package com.baidu.webkit.sdk.internal.zeus;

import android.content.Context;

import com.baidu.webkit.sdk.WebKitFactory;
import com.baidu.webkit.sdk.internal.ICookieManagerGlobalBridge;

public class CookieManagerGlobalZeus {
	
	private static ICookieManagerGlobalBridge sCookieManagerGlobal = null;
	
	static void reset(){
		sCookieManagerGlobal = null;
	}
	
	private static ICookieManagerGlobalBridge getCookieManagerGlobal(Context context) {
		if (sCookieManagerGlobal == null) {
			sCookieManagerGlobal = WebKitFactory.getProxyFactory().createCookieManagerGlobalProxy(context);
		}
		return sCookieManagerGlobal;
	}
	
	public static void setAcceptFileSchemeCookies(Context context, boolean accept) {
		getCookieManagerGlobal(context).setAcceptFileSchemeCookies(accept);
	}

	public static boolean allowFileSchemeCookies(Context context) {
		return getCookieManagerGlobal(context).allowFileSchemeCookies();
	}
}

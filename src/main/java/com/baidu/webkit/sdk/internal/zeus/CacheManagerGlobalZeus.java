/*
 * Static facade that forwards every cache operation to one bridge. WebKitFactory's proxy factory
 * creates the bridge on first use, and later calls reuse it. reset drops the shared bridge so that
 * the next call creates a fresh one through the factory.
 */
package com.baidu.webkit.sdk.internal.zeus;

import com.baidu.webkit.sdk.CacheManager.CacheResult;
import com.baidu.webkit.sdk.WebKitFactory;
import com.baidu.webkit.sdk.internal.ICacheManagerGlobalBridge;

import java.io.File;
import java.util.Map;

public class CacheManagerGlobalZeus {

	private static ICacheManagerGlobalBridge sCacheManagerGlobal = null;

	/**
	 * Only clears the reference; the bridge itself is not told, and the next call makes a new one.
	 */
	static void reset() {
		sCacheManagerGlobal = null;
	}

	private static ICacheManagerGlobalBridge getCacheManagerGlobal() {
		if (sCacheManagerGlobal == null) {
			sCacheManagerGlobal = WebKitFactory.getProxyFactory().createCacheManagerGlobalProxy();
		}
		return sCacheManagerGlobal;
	}

	public static boolean cacheDisabled() {
		return getCacheManagerGlobal().cacheDisabled();
	}

	public static boolean startCacheTransaction() {
		return getCacheManagerGlobal().startCacheTransaction();
	}

	public static boolean endCacheTransaction() {
		return getCacheManagerGlobal().endCacheTransaction();
	}

	public static File getCacheFileBaseDir() {
		return getCacheManagerGlobal().getCacheFileBaseDir();
	}

	public static CacheResult getCacheFile(String url, Map<String, String> headers) {
		return getCacheManagerGlobal().getCacheFile(url, headers);
	}

	public static void saveCacheFile(String url, CacheResult cacheRet) {
		getCacheManagerGlobal().saveCacheFile(url, cacheRet);
	}
}

/*
 * Declares the cache operations an implementation must supply: a disabled check, the start and end
 * of a transaction, reading and saving cache entries by URL, and the cache base directory.
 */
package com.baidu.webkit.sdk.internal;

import com.baidu.webkit.sdk.CacheManager;

import java.io.File;
import java.util.Map;

public interface ICacheManagerGlobalBridge {

    boolean cacheDisabled();

    boolean startCacheTransaction();

    boolean endCacheTransaction();

    public CacheManager.CacheResult getCacheFile(String url,
                                          Map<String, String> headers);
    public void saveCacheFile(String url, CacheManager.CacheResult cacheRet);
    public File getCacheFileBaseDir();

}

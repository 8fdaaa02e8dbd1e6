/*
 * Abstract cache API of the web engine; CacheResult declares no members.
 */
package com.baidu.webkit.sdk;

/**
 * The engine's HTTP cache; CacheResult is one cached entry.
 */
public abstract class CacheManager {
    public abstract static class CacheResult {
    }
}

/*
 * Lazily asks WebKitFactory's proxy factory for the engine-wide settings bridge and caches it in
 * one static field, so every getter here reads through the same bridge until reset clears it.
 */
package com.baidu.webkit.sdk.internal.zeus;

import com.baidu.webkit.sdk.WebKitFactory;
import com.baidu.webkit.sdk.internal.IWebSettingsGlobalBridge;

/**
 * Static access to the engine-wide settings of the chosen engine.
 */
public class WebSettingsGlobalZeus {
    private static IWebSettingsGlobalBridge sWebSettingsGlobal = null;

    private static IWebSettingsGlobalBridge getWebSettingsGlobal() {
        if (sWebSettingsGlobal == null) {
            sWebSettingsGlobal = WebKitFactory.getProxyFactory().createWebSettingsGlobalProxy();
        }
        return sWebSettingsGlobal;
    }

    /**
     * Clears the cache, so the next getter asks the current proxy factory for a new bridge.
     */
    static void reset() {
        sWebSettingsGlobal = null;
    }

    public static boolean getEnableEngineStat() {
        return getWebSettingsGlobal().getEnableEngineStat();
    }
}

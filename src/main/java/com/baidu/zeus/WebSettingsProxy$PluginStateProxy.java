/*
 * Converts plugin states between the zeus WebSettings enum and the SDK enum, mapping ON, ON_DEMAND
 * and OFF to their namesakes. WebSettingsProxy calls toGeneric from getPluginStateImpl and toZeus
 * from setPluginStateImpl.
 */
package com.baidu.zeus;

enum PluginStateProxy {
    ;

    static com.baidu.webkit.sdk.WebSettings.PluginState toGeneric(WebSettings.PluginState pluginState) {
        if (WebSettings.PluginState.ON == pluginState) {
            return com.baidu.webkit.sdk.WebSettings.PluginState.ON;
        } else if (WebSettings.PluginState.ON_DEMAND == pluginState) {
            return com.baidu.webkit.sdk.WebSettings.PluginState.ON_DEMAND;
        } else if (WebSettings.PluginState.OFF == pluginState) {
            return com.baidu.webkit.sdk.WebSettings.PluginState.OFF;
        }
        // The fallback is ON_DEMAND, the second constant tested rather than the first; null and
        // any unlisted value end up here, in both directions.
        return com.baidu.webkit.sdk.WebSettings.PluginState.ON_DEMAND;
    }

    static WebSettings.PluginState toZeus(com.baidu.webkit.sdk.WebSettings.PluginState pluginState) {
        if (com.baidu.webkit.sdk.WebSettings.PluginState.ON == pluginState) {
            return WebSettings.PluginState.ON;
        } else if (com.baidu.webkit.sdk.WebSettings.PluginState.ON_DEMAND == pluginState) {
            return WebSettings.PluginState.ON_DEMAND;
        } else if (com.baidu.webkit.sdk.WebSettings.PluginState.OFF == pluginState) {
            return WebSettings.PluginState.OFF;
        }
        return WebSettings.PluginState.ON_DEMAND;
    }
}

/*
 * Converts plugin state values between the system android.webkit.WebSettings enum and the SDK's
 * generic one. An enum with no constants holds two static methods that compare by identity.
 */
package com.baidu.webkit.sdk.internal.original;

import com.baidu.webkit.sdk.WebSettings;

enum WebSettingsOrig$PluginStateOrig {
    ;

    static WebSettings.PluginState toGeneric(android.webkit.WebSettings.PluginState state) {
        if (state == android.webkit.WebSettings.PluginState.ON) {
            return WebSettings.PluginState.ON;
        } else if (state == android.webkit.WebSettings.PluginState.ON_DEMAND) {
            return WebSettings.PluginState.ON_DEMAND;
        } else if (state == android.webkit.WebSettings.PluginState.OFF) {
            return WebSettings.PluginState.OFF;
        } else {
            // Null or any unmatched value falls back to ON_DEMAND in both directions, never to
            // null. For example, a null generic state is sent to the system as ON_DEMAND.
            return WebSettings.PluginState.ON_DEMAND;
        }
    }

    static android.webkit.WebSettings.PluginState toOriginal(WebSettings.PluginState pluginState) {
        if (pluginState == WebSettings.PluginState.ON) {
            return android.webkit.WebSettings.PluginState.ON;
        } else if (pluginState == WebSettings.PluginState.ON_DEMAND) {
            return android.webkit.WebSettings.PluginState.ON_DEMAND;
        } else if (pluginState == WebSettings.PluginState.OFF) {
            return android.webkit.WebSettings.PluginState.OFF;
        } else {
            return android.webkit.WebSettings.PluginState.ON_DEMAND;
        }
    }
}

/*
 * Holds only the Callback through which an answer about an origin's permission is returned.
 */
package com.baidu.webkit.sdk;

/**
 * Geolocation permissions of origins.
 */
public abstract class GeolocationPermissions {

    public interface Callback {
        void invoke(String origin, boolean allow, boolean retain);
    }
}

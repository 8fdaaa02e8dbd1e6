/*
 * Supplies the system-WebView form of the SDK geolocation permissions; the class adds no members
 * of its own, and its nested wrapper carries an SDK client's decision back to the platform
 * callback.
 */
package com.baidu.webkit.sdk.internal.original;

import com.baidu.webkit.sdk.GeolocationPermissions;

/**
 * The platform's geolocation permissions as the SDK type.
 */
class GeolocationPermissionsOrig extends GeolocationPermissions {

    /** The SDK client's permission answer, given to the platform's callback. */
    static class CallbackOrigWrapper implements GeolocationPermissions.Callback {
        private final android.webkit.GeolocationPermissions.Callback mCallback;

        CallbackOrigWrapper(android.webkit.GeolocationPermissions.Callback callback) {
            mCallback = callback;
        }

        @Override
        public void invoke(String origin, boolean allow, boolean retain) {
            // retain passes unchanged, so the platform decides whether the answer is remembered.
            mCallback.invoke(origin, allow, retain);
        }
    }
}

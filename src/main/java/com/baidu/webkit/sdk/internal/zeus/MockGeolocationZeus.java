/*
 * Provides a MockGeolocation whose work, through getWebKitClass and getWebKitObj, targets an
 * object obtained reflectively from the engine class named in ZEUS_MOCK_GEOLOCATION_NAME via its
 * static getInstance method. The class, object and wrapper are cached in static fields, and
 * reset() clears all three so the next getInstance loads them again.
 */
package com.baidu.webkit.sdk.internal.zeus;

import android.content.Context;

import com.baidu.webkit.sdk.MockGeolocation;
import com.baidu.webkit.sdk.internal.ReflectUtils;

public class MockGeolocationZeus extends MockGeolocation {
    private static final String ZEUS_MOCK_GEOLOCATION_NAME = "com.baidu.zeus.MockGeolocation";
    private static Object sMockGeolocation = null;
    private static MockGeolocation sInstance = null;
    private static Class sClass = null;

    private MockGeolocationZeus(Context context) {
        if (sClass == null) {
            sClass = ReflectUtilsZeus.loadClass(ZEUS_MOCK_GEOLOCATION_NAME);
        }
        sMockGeolocation = ReflectUtils.invokeWithResult(sClass, null, "getInstance",
                null, null, null);
    }

    static void reset() {
        sMockGeolocation = null;
        sInstance = null;
        sClass = null;
    }

    public static MockGeolocation getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MockGeolocationZeus(context);
            // If reflection produced no object, the wrapper is dropped and null is returned, so a
            // later call retries the whole lookup.
            if (sMockGeolocation == null) {
                sInstance = null;
            }
        }
        return sInstance;
    }

    @Override
    protected Class getWebKitClass() {
        return sClass;
    }

    @Override
    protected Object getWebKitObj() {
        return sMockGeolocation;
    }
}

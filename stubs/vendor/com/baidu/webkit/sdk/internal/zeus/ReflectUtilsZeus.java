// Stand-in for the loader of classes from the zeus engine's dex (which can't be had): classes
// are looked up in the app's own class loader while the engine counts as loaded.
package com.baidu.webkit.sdk.internal.zeus;

public class ReflectUtilsZeus {
    private static ClassLoader sLoader;

    public static synchronized void reset() {
        sLoader = null;
    }

    public static synchronized Class<?> loadClass(String name) {
        if (!WebKitInitZeus.isZeusEngineLoaded()) {
            return null;
        }
        if (sLoader == null) {
            sLoader = ReflectUtilsZeus.class.getClassLoader();
        }
        try {
            return sLoader.loadClass(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}

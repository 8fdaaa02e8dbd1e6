/*
 * Subclasses supply the engine's Class and its instance; nothing else is declared here.
 */
package com.baidu.webkit.sdk;

/**
 * Test geolocation of the engine, reached by reflection on the engine's own object.
 */
public abstract class MockGeolocation {
    protected abstract Class getWebKitClass();

    protected abstract Object getWebKitObj();
}

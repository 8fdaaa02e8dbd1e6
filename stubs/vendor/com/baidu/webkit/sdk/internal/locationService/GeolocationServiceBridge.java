// Stand-in for the SDK's location-service bridge type (closed SDK part); only passed around.
package com.baidu.webkit.sdk.internal.locationService;

public interface GeolocationServiceBridge {
}

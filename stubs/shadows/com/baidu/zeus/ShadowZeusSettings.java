// Robolectric host part for com.baidu.zeus.ZeusSettings, whose native methods live in the zeus
// engine's library (not available). Shadowing the class has Robolectric instrument it, so each
// native call is dropped (a getter answers false/0/null) and the Java-side caches work as written.
package com.baidu.zeus;

import org.robolectric.annotation.Implements;

@Implements(ZeusSettings.class)
public class ShadowZeusSettings {
}

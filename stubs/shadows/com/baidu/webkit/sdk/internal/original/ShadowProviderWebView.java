// Robolectric host part for the system-WebView backend: Robolectric's ShadowWebView sets the fake
// provider into the first field named mProvider of the runtime class, which for WebViewOrig is its
// own mProvider; this shadow sets android.webkit.WebView's field itself.
package com.baidu.webkit.sdk.internal.original;

import android.webkit.WebView;
import android.webkit.WebViewProvider;

import java.lang.reflect.Field;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@Implements(WebView.class)
public class ShadowProviderWebView extends ShadowWebView {
    @RealObject
    private WebView mRealWebView;

    @Override
    @Implementation
    public void ensureProviderCreated() {
        try {
            Field field = WebView.class.getDeclaredField("mProvider");
            field.setAccessible(true);
            if (field.get(mRealWebView) == null) {
                field.set(mRealWebView, ReflectionHelpers.createDeepProxy(WebViewProvider.class));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

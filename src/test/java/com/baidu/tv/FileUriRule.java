package com.baidu.tv;

import android.os.StrictMode;
import android.support.v4.content.FileProvider;

import org.junit.rules.ExternalResource;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * As the system does for an app that targets Android 7 or later: a file: URI that leaves the app is
 * an error. FileProvider keeps its process's folders, and each test has its own, so they are
 * forgotten first.
 */
public class FileUriRule extends ExternalResource {

    @Override
    protected void before() {
        StrictMode.enableDeathOnFileUriExposure();
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    @Override
    protected void after() {
        StrictMode.disableDeathOnFileUriExposure();
    }
}

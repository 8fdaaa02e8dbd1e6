package com.duowan.mobile.mediaproxy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMediaInterface.class)
public class MediaInterfaceTest {

    @Test
    public void initializeLoadsTheMediaLibraryOnceAndUninitializeEndsIt() {
        Context app = RuntimeEnvironment.getApplication();
        // the device's part: the app's native library folder
        new File(app.getFilesDir().getParent(), "lib").mkdirs();
        MediaInterface media = MediaInterface.getInstance();
        assertTrue(media.initialize(app));
        assertTrue(media.initialize(app));
        assertTrue(media.uninitialize());
        assertFalse(media.uninitialize());
    }
}

/*
 * Robolectric tests of MediaInterface with ShadowMediaInterface installed. initialize is expected
 * to succeed again when already started, and uninitialize to succeed once and then report false.
 * The second test uses a fresh instance whose first initialize fails because the native library
 * folder (a "lib" folder beside the files folder) is missing, then succeeds once that folder
 * exists.
 */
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
import java.lang.reflect.Constructor;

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

    @Test
    public void initializeAfterAFailedOneLoadsTheMediaLibrary() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The private constructor is called through reflection to get an instance with no state
        // from the shared getInstance singleton, so the missing-folder failure is not masked by an
        // earlier start.
        Constructor<MediaInterface> create = MediaInterface.class.getDeclaredConstructor();
        create.setAccessible(true);
        MediaInterface media = create.newInstance();
        // no native library folder yet: the first start fails
        try {
            // Either outcome counts as failing: a false return or a RuntimeException.
            assertFalse(media.initialize(app));
        } catch (RuntimeException e) {
            // fails by throwing as well
        }
        new File(app.getFilesDir().getParent(), "lib").mkdirs();
        assertTrue(media.initialize(app));
        assertTrue(media.uninitialize());
    }
}

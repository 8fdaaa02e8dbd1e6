/*
 * Robolectric test of KeepAliveService's static start and stop helpers. Robolectric records the
 * service intents instead of running them. The test expects both intents to name KeepAliveService,
 * and a service built from the start intent to answer START_STICKY.
 */
package com.yy.androidlib.util.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeepAliveServiceTest {

    @Test
    public void startRunsTheStickyServiceAndStopEndsIt() {
        Application app = RuntimeEnvironment.getApplication();
        KeepAliveService.start(app);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(KeepAliveService.class.getName(), started.getComponent().getClassName());
        // create() runs onCreate. onStartCommand is then called directly, with flags 0 and startId
        // 1, to read its return value.
        KeepAliveService service = Robolectric.buildService(KeepAliveService.class, started).create().get();
        assertEquals(Service.START_STICKY, service.onStartCommand(started, 0, 1));

        KeepAliveService.stop(app);
        // getNextStoppedService returns the intent recorded by stopService, in order of the calls.
        assertTrue(KeepAliveService.class.getName()
                .equals(shadowOf(app).getNextStoppedService().getComponent().getClassName()));
    }
}

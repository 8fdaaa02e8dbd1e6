// Robolectric stand-in for the native side of com.yy.sdk.Core (libsignalsdk & co., which can't be
// had): runs the SDK's queued tasks when Core.asyncRun hands them back. Natives not shadowed here
// do nothing.
package com.yy.sdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.HashMap;
import java.util.Map;

@Implements(value = Core.class, isInAndroidSdk = false)
public class ShadowCore {
    private static final Map<Long, Runnable> sTasks = new HashMap<Long, Runnable>();
    private static long sLastTask;

    /**
     * Queues an SDK event the way the native thread does: through Core.asyncRun, which posts it
     * to the handler given to Core.init.
     */
    static synchronized void post(Runnable event) {
        long task = ++sLastTask;
        sTasks.put(task, event);
        Core.asyncRun(task);
    }

    @Implementation
    protected static void runNDKTaskInUIThread(long task) {
        Runnable event;
        synchronized (ShadowCore.class) {
            event = sTasks.remove(task);
        }
        if (event != null) {
            event.run();
        }
    }

    @Resetter
    public static synchronized void reset() {
        sTasks.clear();
    }
}

// Stand-in for libvlc's EventHandler (the Litchi VLC core): hands each core event, its code under
// "event" in the Bundle, to every registered Handler as message 0.
package org.videolan.libvlc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends each event to every registered Handler as message 0, each with its own copy of the Bundle
 * holding the event code under "event"; null or repeated handlers are not added.
 */
public class EventHandler {

    public static final int MediaPlayerBuffering = 259;
    public static final int MediaPlayerPlaying = 260;
    public static final int MediaPlayerPaused = 261;
    public static final int MediaPlayerStopped = 262;
    public static final int MediaPlayerEndReached = 265;
    public static final int MediaPlayerEncounteredError = 266;
    public static final int MediaPlayerPositionChanged = 268;
    public static final int MediaPlayerVout = 274;

    private static final EventHandler INSTANCE = new EventHandler();
    private final List<Handler> mHandlers = new ArrayList<Handler>();

    public static EventHandler getInstance() {
        return INSTANCE;
    }

    public synchronized void addHandler(Handler handler) {
        if (handler != null && !mHandlers.contains(handler)) {
            mHandlers.add(handler);
        }
    }

    public synchronized void removeHandler(Handler handler) {
        mHandlers.remove(handler);
    }

    public synchronized void callback(int event, Bundle b) {
        b.putInt("event", event);
        for (Handler h : mHandlers) {
            Message msg = Message.obtain(h, 0);
            msg.setData(new Bundle(b));
            h.sendMessage(msg);
        }
    }
}

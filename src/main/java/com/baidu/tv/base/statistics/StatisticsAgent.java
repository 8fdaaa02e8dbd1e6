/*
 * Records a usage event by writing the event id and the label, separated by a space, to the
 * Android log at info level under the tag StatisticsAgent. The context argument is not used.
 */
package com.baidu.tv.base.statistics;

import android.content.Context;
import android.util.Log;

/**
 * Usage events (event id, label). They stay on the device: each is written to the log.
 */
public class StatisticsAgent {

    private static final String TAG = "StatisticsAgent";

    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, eventId + " " + label);
    }
}

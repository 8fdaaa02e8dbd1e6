// Stand-in for the SDK's statistics uploader (Baidu server that can't be had): records are
// written to the log instead of being sent.
package com.baidu.webkit.sdk.internal.daemon;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class StatisticsClient {
    private static final Map<String, StatisticsClient> sClients = new HashMap<String, StatisticsClient>();
    private final String mName;

    private StatisticsClient(String name) {
        mName = name;
    }

    public static synchronized StatisticsClient getInstance(String name) {
        StatisticsClient client = sClients.get(name);
        if (client == null) {
            client = new StatisticsClient(name);
            sClients.put(name, client);
        }
        return client;
    }

    public void record(String st) {
        Log.i("StatisticsClient", mName + ": " + st);
    }
}

// Stand-in for the passport SDK's result callback (the SDK itself can't be had).
package com.baidu.sapi2;

import android.content.Context;

/**
 * Result of a PassportClient call: resultCode 0 is success, others are the server's error codes,
 * -200 a failed network request. Called on the main thread.
 */
public interface PassportCallback {

    /** The context the request is sent from (for the app's request queue and its setting). */
    Context getContext();

    void onResult(int resultCode, Object data);
}

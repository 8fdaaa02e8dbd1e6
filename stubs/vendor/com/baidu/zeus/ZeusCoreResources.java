// Stand-in for the zeus engine's com.baidu.zeus.ZeusCoreResources (the engine's resource table,
// not available): looks the engine's resources up by name among the host app's resources.
package com.baidu.zeus;

import android.content.Context;

public class ZeusCoreResources {
    private static ZeusCoreResources sInstance;

    private final Context mContext;

    private ZeusCoreResources(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized ZeusCoreResources getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ZeusCoreResources(context);
        }
        return sInstance;
    }

    /** type: the engine's codes 0 drawable, 5 layout, 13 id; 0 when the type or the name is unknown. */
    public int getIdentifier(int type, String name) {
        String typeName = type == 0 ? "drawable" : type == 5 ? "layout" : type == 13 ? "id" : null;
        return typeName != null
                ? mContext.getResources().getIdentifier(name, typeName, mContext.getPackageName()) : 0;
    }
}

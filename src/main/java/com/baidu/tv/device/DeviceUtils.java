package com.baidu.tv.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;

/**
 * What kind of device the app runs on.
 */
public class DeviceUtils {

    /** A pad: a touch screen of large size or more that is not a TV. */
    public static boolean checkIsPad(Context context) {
        Configuration config = context.getResources().getConfiguration();
        if ((config.uiMode & Configuration.UI_MODE_TYPE_MASK)
                == Configuration.UI_MODE_TYPE_TELEVISION) {
            return false;
        }
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)) {
            return false;
        }
        return (config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** A MaiLe box, by its maker or model name. */
    public static boolean checkMaiLeBox(Context context) {
        String name = (Build.MANUFACTURER + " " + Build.MODEL).toLowerCase();
        return name.contains("maile");
    }
}

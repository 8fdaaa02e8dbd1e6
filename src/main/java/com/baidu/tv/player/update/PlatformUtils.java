/*
 * Static helpers that ask Android for the app's display label and for the default display's size
 * and density. getScreenInfo packs its result into a three-slot array indexed by the WIDTH, HEIGHT
 * and DPI constants.
 */
package com.baidu.tv.player.update;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class PlatformUtils {

    /**
     * Indices into the array that getScreenInfo returns, not pixel values.
     */
    public static final int WIDTH = 0;
    public static final int HEIGHT = 1;
    public static final int DPI = 2;

    public static String getAppName(Context context){

        PackageManager pack_manager = context.getPackageManager();
        PackageInfo pack_info = null;
        try {
            pack_info = pack_manager.getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e1) {
        }
        

        ApplicationInfo app_info = null;
        try {
            app_info = pack_manager.getApplicationInfo(pack_info.packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }

        // Falls back to the literal "(unknown)" when the application info lookup failed and left
        // app_info null.
        return (String) (app_info!=null ? pack_manager.getApplicationLabel(app_info) : "(unknown)");
    }

    public static int[] getScreenInfo(Context context) {
        int[] wxh = new int[3];

        WindowManager vm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Without a window service every slot is 0, so callers still get an array of length three.
        if (vm == null) {
            wxh[WIDTH] = 0;
            wxh[HEIGHT] = 0;
            wxh[DPI] = 0;
            return wxh;
        }

        DisplayMetrics dm = new DisplayMetrics();
        vm.getDefaultDisplay().getMetrics(dm);

        int w = dm.widthPixels;
        int h = dm.heightPixels;

        if (w < h) { // the longer side is always reported as width
            int t = w;
            w = h;
            h = t;
        }

        // Example: a portrait 1080x1920 display is stored as width 1920 and height 1080.
        wxh[WIDTH] = w;
        wxh[HEIGHT] = h;
        wxh[DPI] = dm.densityDpi;
        return wxh;
    }
}

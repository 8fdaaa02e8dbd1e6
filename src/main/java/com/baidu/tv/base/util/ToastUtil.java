/*
 * Shows toasts through the application context; every path ends in the three-argument show, which
 * shows nothing when context is null.
 */
package com.baidu.tv.base.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages on screen.
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        if (context != null) {
            show(context, context.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void show(Context context, String msg, int duration) {
        if (context != null) {
            // Using the application context means the toast does not keep the given context, which
            // may be an activity.
            Toast.makeText(context.getApplicationContext(), msg, duration).show();
        }
    }

    /** Shown before a system install/uninstall dialog, which takes the remote's OK key. */
    public static void showSysRemoteControlToast(Context context) {
        show(context, "请用遥控器的确认键操作接下来的系统对话框", Toast.LENGTH_LONG);
    }
}

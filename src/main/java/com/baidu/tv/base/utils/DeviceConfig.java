/*
 * Offers the remote-control helper on every device that DeviceUtils does not report as a pad.
 */
package com.baidu.tv.base.utils;

import android.content.Context;

import com.baidu.tv.device.DeviceUtils;

public class DeviceConfig {

    /** The phone TV helper (remote-control app) is offered on TVs, not on pads. */
    public static boolean isTVControlNeeded(Context context) {
        return !DeviceUtils.checkIsPad(context);
    }
}

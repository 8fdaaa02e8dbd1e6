/*
 * Declares engine start-up and lifecycle hooks: init with a Context, the error code and detail
 * from init, library path and drawable setup, crash handling and crash-log upload, inspector
 * support and status, and teardown of the dumper and all web views. It also pairs a setter with a
 * getter for each night-mode color, covering background, border, links, text, plugin text and
 * images.
 */
package com.baidu.webkit.sdk.internal;

import android.content.Context;

import com.baidu.webkit.sdk.CrashHandler;

public interface IWebKitInitBridge {

    /**
     * Returns a boolean result; details of a failure are read afterwards through getInitErrorCode
     * and getInitErrorDetail.
     */
    public boolean init(Context context);

    public int getInitErrorCode();

    public String getInitErrorDetail();

    public boolean uploadCrashLog();

    public void setLibPath(String libPath);

    public void destroyDumper();
    public void destroyAllWebView();

    public void setDrawableId(int drwableId);
    public void setCrashHandler(CrashHandler mCrashHandler);

    public String getVersion();

    public int getInspectorKernelSupport();
    public void changeInspectorStatus(boolean isAdanced);

    public void setBackgroundNightColor(int color);
    public int backgroundNightColor();

    public void setBorderNightColor(int color);
    public int borderNightColor();

    public void setLinkTextNightColor(int color);
    public int linkTextNightColor();

    public void setTextNightColor(int color);
    public int textNightColor();

    public void setVisitedLinkNightColor(int color);
    public int visitedLinkNightColor();

    public void setBigPluginTextNightColor(int color);
    public int bigPluginTextNightColor();

    public void setImageNightColor(int color);
    public int imageNightColor();

    public void setDefaultLinkTextNightColor(int color);
    public int defaultLinkTextNightColor();

}

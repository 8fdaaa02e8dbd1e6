package com.baidu.tv.launcher.appmgr;

import android.content.pm.PackageInfo;

/**
 * Told by AppDbManager when a package is installed or removed; the boolean is true when the
 * package replaces (or is being replaced by) another version.
 */
public interface PackageChangeListener {

    void onPackageAdded(PackageInfo packageInfo, boolean replacing);

    void onPackageRemoved(String packageName, boolean replacing);
}

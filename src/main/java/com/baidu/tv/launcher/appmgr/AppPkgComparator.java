package com.baidu.tv.launcher.appmgr;

import android.content.pm.PackageManager;

import com.baidu.tv.base.db.gen.AppInfo;

import java.util.Comparator;

/**
 * Orders apps by first install time, oldest first (reversed, the newest come first).
 */
public class AppPkgComparator implements Comparator<AppInfo> {

    private final PackageManager packageManager;

    public AppPkgComparator(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    @Override
    public int compare(AppInfo a, AppInfo b) {
        long ta = installTime(a.getPkgname());
        long tb = installTime(b.getPkgname());
        if (ta != tb) {
            return ta < tb ? -1 : 1;
        }
        return String.valueOf(a.getPkgname()).compareTo(String.valueOf(b.getPkgname()));
    }

    private long installTime(String pkgname) {
        try {
            return packageManager.getPackageInfo(pkgname, 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}

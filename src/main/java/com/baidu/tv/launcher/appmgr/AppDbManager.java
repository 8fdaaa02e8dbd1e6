package com.baidu.tv.launcher.appmgr;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.db.TvDatabase;
import com.baidu.tv.base.db.gen.AppInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Installed apps (PackageManager) and the pinned apps (table TvDatabase.TABLE_APP, _id giving
 * the order). Package broadcasts are passed on to the registered PackageChangeListeners; a
 * removed package also leaves the pinned table.
 */
public class AppDbManager {

    private static final String TABLE = TvDatabase.TABLE_APP;
    private static final String[] COLUMNS = new String[] { "_id", "pkgname", "appname" };

    private static AppDbManager instance;

    private final Context context;
    private final PackageManager packageManager;
    /** A set, so an observer registered again (e.g. on every resume) is told once. */
    private final Set<PackageChangeListener> observers = new LinkedHashSet<PackageChangeListener>();

    private AppDbManager(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        context.registerReceiver(new PackageReceiver(), filter);
    }

    /** One manager per application (a new application, as in a new test, gets a new one). */
    public static synchronized AppDbManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        app = app != null ? app : context;
        if (instance == null || instance.context != app) {
            instance = new AppDbManager(app);
        }
        return instance;
    }

    public synchronized void registerPackageObserver(PackageChangeListener listener) {
        if (listener != null) {
            observers.add(listener);
        }
    }

    public synchronized void unregisterPackageObserver(PackageChangeListener listener) {
        observers.remove(listener);
    }

    private synchronized List<PackageChangeListener> copyObservers() {
        return new ArrayList<PackageChangeListener>(observers);
    }

    /**
     * Launchable installed apps (not this launcher) by package name, with name and icon; those
     * whose package is in checked come marked as checked.
     */
    public Map<String, AppInfo> loadInstalledApps(List<AppInfo> checked) {
        Map<String, AppInfo> apps = new HashMap<String, AppInfo>();
        for (PackageInfo info : packageManager.getInstalledPackages(0)) {
            String pkg = info.packageName;
            if (pkg.equals(context.getPackageName()) || info.applicationInfo == null
                    || packageManager.getLaunchIntentForPackage(pkg) == null) {
                continue;
            }
            AppInfo app = new AppInfo(null, pkg,
                    packageManager.getApplicationLabel(info.applicationInfo).toString());
            app.setAppicon(packageManager.getApplicationIcon(info.applicationInfo));
            if (checked != null) {
                for (AppInfo c : checked) {
                    if (c != null && pkg.equals(c.getPkgname())) {
                        app.setChecked(true);
                        break;
                    }
                }
            }
            apps.put(pkg, app);
        }
        return apps;
    }

    /** Pinned apps in pinned order. */
    public List<AppInfo> findAppFromDB() {
        return query(null, null);
    }

    /** The pinned app of that package, or null. */
    public AppInfo findAppByPkg(String pkgname) {
        if (pkgname == null) {
            return null;
        }
        List<AppInfo> list = query("pkgname = ?", new String[] { pkgname });
        return list.isEmpty() ? null : list.get(0);
    }

    public int getAllCount() {
        return (int) DatabaseUtils.queryNumEntries(db(), TABLE);
    }

    /** Pins an app; its id, when set, is its place in the order. */
    public void addApp2Recomond(AppInfo app) {
        ContentValues values = new ContentValues();
        if (app.getId() != null) {
            values.put("_id", app.getId());
        }
        values.put("pkgname", app.getPkgname());
        values.put("appname", app.getAppname());
        db().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteAppByPkg(String pkgname) {
        db().delete(TABLE, "pkgname = ?", new String[] { pkgname });
    }

    public void deleteAllApp() {
        db().delete(TABLE, null, null);
    }

    private List<AppInfo> query(String selection, String[] args) {
        List<AppInfo> list = new ArrayList<AppInfo>();
        Cursor c = TvDatabase.getInstance(context).getReadableDatabase().query(TABLE, COLUMNS,
                selection, args, null, null, "_id ASC");
        try {
            while (c.moveToNext()) {
                list.add(new AppInfo(c.getLong(0), c.getString(1), c.getString(2)));
            }
        } finally {
            c.close();
        }
        return list;
    }

    private SQLiteDatabase db() {
        return TvDatabase.getInstance(context).getWritableDatabase();
    }

    public Drawable getInstallAppIcon(String pkgname) {
        ApplicationInfo info = getApplicationInfo(pkgname);
        return info == null ? null : packageManager.getApplicationIcon(info);
    }

    /** The label of an installed package; null when it is not installed. */
    public String getInstallAppName(String pkgname) {
        ApplicationInfo info = getApplicationInfo(pkgname);
        return info == null ? null : packageManager.getApplicationLabel(info).toString();
    }

    /** True for an installed app that is not part of the system image. */
    public boolean isThirdPartyApp(String pkgname) {
        ApplicationInfo info = getApplicationInfo(pkgname);
        return info != null && (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                && (info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0;
    }

    private ApplicationInfo getApplicationInfo(String pkgname) {
        if (pkgname == null) {
            return null;
        }
        try {
            return packageManager.getApplicationInfo(pkgname, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public void openApp(String pkgname) {
        Intent intent = pkgname == null ? null : packageManager.getLaunchIntentForPackage(pkgname);
        if (intent == null) {
            Logger2.e("no launch intent for " + pkgname);
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The app's FileProvider (manifest), through which the installer reads a package file. */
    static final String FILE_PROVIDER = "com.baidu.tv.hd.fileprovider";

    /**
     * Asks the system installer to install the APK file at path. From Android 7 a file: URI may not
     * leave the app, so the installer gets the file's content: URI with read access.
     */
    public void installApk(String path) {
        File file = new File(path);
        installApk(Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(context, FILE_PROVIDER, file)
                : Uri.fromFile(file));
    }

    void installApk(Uri apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apk, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /** Asks the system to uninstall the package; the outcome arrives as a package broadcast. */
    public void uninstallApk(String pkgname) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + pkgname));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private class PackageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            Uri data = intent.getData();
            if (data == null) {
                return;
            }
            String pkg = data.getSchemeSpecificPart();
            boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
            if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                PackageInfo info;
                try {
                    info = packageManager.getPackageInfo(pkg, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    info = new PackageInfo();
                    info.packageName = pkg;
                }
                for (PackageChangeListener l : copyObservers()) {
                    l.onPackageAdded(info, replacing);
                }
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
                if (!replacing) {
                    deleteAppByPkg(pkg);
                }
                for (PackageChangeListener l : copyObservers()) {
                    l.onPackageRemoved(pkg, replacing);
                }
            }
        }
    }
}

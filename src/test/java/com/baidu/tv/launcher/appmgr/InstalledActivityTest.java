/*
 * Drives InstalledActivity's app grid against packages registered in Robolectric's package manager
 * and the pinned-app table behind AppDbManager. setUp empties the table, installs two user apps
 * and one system app with distinct install times, and pins app.b, so every test starts from the
 * grid [app.b, app.a, sys.s]. Tests click grid items by package name, press menu buttons and send
 * package broadcasts. They then check grid order, corner badges, menu visibility, started intents
 * and table rows.
 */
package com.baidu.tv.launcher.appmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.tv.base.db.gen.AppInfo;
import com.baidu.tv.hd.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InstalledActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private AppDbManager manager;

    /** Installs a launchable package, as the system would. */
    static void install(Context context, String pkg, boolean system, long installTime) {
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.firstInstallTime = installTime;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.nonLocalizedLabel = "label " + pkg;
        pi.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).installPackage(pi);
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    @Before
    public void setUp() throws Exception {
        manager = AppDbManager.getInstance(context);
        // Emptied first so the only pinned row is the one added below.
        manager.deleteAllApp();
        install(context, "app.a", false, 1000);
        install(context, "app.b", false, 2000);
        install(context, "sys.s", true, 500);
        // Pins app.b with id 1, using the label that install gives it.
        manager.addApp2Recomond(new AppInfo(1L, "app.b", "label app.b"));
    }

    /**
     * Package names in adapter order, which is the order the grid shows them in.
     */
    private static List<String> shown(GridView grid) {
        List<String> pkgs = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            pkgs.add(((AppInfo) grid.getAdapter().getItem(i)).getPkgname());
        }
        return pkgs;
    }

    private static void click(InstalledActivity activity, GridView grid, String pkg) {
        int pos = shown(grid).indexOf(pkg);
        // Turns the adapter position into a child index by subtracting the first visible position,
        // which is 0 while the grid's top is shown.
        View child = grid.getChildAt(pos - grid.getFirstVisiblePosition());
        // The position also serves as the item id.
        grid.performItemClick(child, pos, pos);
    }

    /** Pinned apps first (with their badge), then the others newest first; a click opens one. */
    @Test
    public void gridShowsPinnedFirstAndOpensApp() {
        InstalledActivity activity = Robolectric.setupActivity(InstalledActivity.class);
        GridView grid = (GridView) activity.findViewById(R.id.app_gridview);
        // Pinned app.b leads, then the rest follow newest install first: app.a at 1000 before
        // sys.s at 500.
        assertEquals("[app.b, app.a, sys.s]", shown(grid).toString());
        // The corner badge appears on pinned tiles only.
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.corner_img).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.corner_img).getVisibility());

        click(activity, grid, "app.a");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("app.a", started.getComponent().getPackageName());
    }

    /** Menu shows the panel beside the grid; tick app.a, "top": the table and the grid put app.a first. */
    @Test
    public void pinMovesCheckedAppsToTheFront() {
        InstalledActivity activity = Robolectric.setupActivity(InstalledActivity.class);
        GridView grid = (GridView) activity.findViewById(R.id.app_gridview);
        // The menu key goes straight to onKeyDown; idling afterwards lets the panel lay out before
        // its bounds are compared.
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        shadowOf(Looper.getMainLooper()).idle();
        View menu = activity.findViewById(R.id.app_menu_layout);
        // The panel must sit to the right of the grid and inside its parent's width.
        assertTrue(grid.getRight() < menu.getLeft() && menu.getRight() <= ((View) menu.getParent()).getWidth());
        // With the panel open, this click ticks app.a rather than launching it.
        click(activity, grid, "app.a");
        activity.findViewById(R.id.app_menu_top_btn).performClick();

        List<AppInfo> pinned = manager.findAppFromDB();
        assertEquals(2, pinned.size());
        assertEquals("app.a", pinned.get(0).getPkgname());
        // app.a now holds id 1 and app.b follows, so pinning renumbers the table from the front.
        assertEquals(Long.valueOf(1), pinned.get(0).getId());
        assertEquals("app.b", pinned.get(1).getPkgname());
        assertEquals("[app.a, app.b, sys.s]", shown(grid).toString());
        assertEquals(View.GONE, activity.findViewById(R.id.app_menu_layout).getVisibility());
    }

    /** A system app among the ticked ones refuses the whole uninstall. */
    @Test
    public void uninstallRefusesSystemApp() {
        InstalledActivity activity = Robolectric.setupActivity(InstalledActivity.class);
        GridView grid = (GridView) activity.findViewById(R.id.app_gridview);
        // Pressing the tip button first makes the following clicks tick apps instead of opening
        // them.
        activity.findViewById(R.id.app_menu_tip_btn).performClick();
        click(activity, grid, "app.a");
        click(activity, grid, "sys.s");
        activity.findViewById(R.id.app_menu_uninstall_btn).performClick();

        // Because sys.s is ticked, no uninstall screen starts, not even for app.a.
        assertEquals("系统应用无法卸载！", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Uninstalling a pinned app: the system is asked, and its removal updates grid and table. */
    @Test
    public void uninstallThenRemovalBroadcastUpdatesGrid() {
        InstalledActivity activity = Robolectric.setupActivity(InstalledActivity.class);
        GridView grid = (GridView) activity.findViewById(R.id.app_gridview);
        activity.findViewById(R.id.app_menu_tip_btn).performClick();
        click(activity, grid, "app.b");
        activity.findViewById(R.id.app_menu_uninstall_btn).performClick();
        // The uninstall is requested from the system through ACTION_DELETE with a package: URI.
        Intent delete = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:app.b", delete.getDataString());

        // The package is removed from the package manager before the broadcast, so a rescan no
        // longer finds it. Idling then delivers the broadcast on the main looper.
        shadowOf(context.getPackageManager()).deletePackage("app.b");
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:app.b")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[app.a, sys.s]", shown(grid).toString());
        // The removed app was the only pinned row, so the table is now empty.
        assertEquals(0, manager.getAllCount());
        assertEquals(View.GONE, activity.findViewById(R.id.app_menu_layout).getVisibility());
    }
}

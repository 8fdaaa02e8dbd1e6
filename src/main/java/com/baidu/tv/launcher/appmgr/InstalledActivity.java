/*
 * Shows the installed apps in a grid with the stored recommended apps first, and has a selection
 * mode where the user ticks apps to move them to the top of the recommendations or to uninstall
 * them. initData gets the installed-app map from AppDbManager and passes it checkedApps.
 * reloadAppList then refills allApps in place, and the grid adapter is built on that list.
 * checkedApps is filled by item clicks and read by the menu buttons and the package callbacks.
 * Checked apps are uninstalled one at a time: uninstallFirstChecked starts the first, and each
 * onPackageRemoved drops the head of checkedApps and starts the next.
 */
package com.baidu.tv.launcher.appmgr;

import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.tv.device.DeviceUtils;
import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.db.gen.AppInfo;
import com.baidu.tv.base.statistics.StatisticsAgent;
import com.baidu.tv.base.util.ToastUtil;
import com.baidu.tv.comm.ui.activity.AbsUIBaseActivity;
import com.baidu.tv.comm.ui.widget.DimenUtils;
import com.baidu.tv.comm.ui.widget.TVLinearLayout;
import com.baidu.tv.comm.ui.widget.TVRelativeLayout;
import com.baidu.tv.comm.ui.widget.TVTextView;
import com.baidu.tv.hd.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

public class InstalledActivity extends AbsUIBaseActivity implements View.OnClickListener, View.OnFocusChangeListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, OnBorderListener, PackageChangeListener {
    /**
     * Grid contents: the stored recommendations first, then every other installed app, each app
     * once.
     */
    private List<AppInfo> allApps;
    private InstalledAppAdapter adapter;
    private TVGridViewEx gridView;
    TVRelativeLayout menuLayout;
    TVLinearLayout contentLayout;
    TVLinearLayout menuTipLayout;
    private TVTextView topButton;
    private TVTextView uninstallButton;
    private LinearLayout menuTipButton;
    private ImageView titleImage;
    AppDbManager appDbManager;
    /**
     * Apps ticked in selection mode, in the order they were ticked, so index 0 is the next app to
     * uninstall and the first to go to the top.
     */
    List<AppInfo> checkedApps;
    /**
     * Upper bound on how many recommendations moveAppsToTop saves, read from the intent extra with
     * a default of 8.
     */
    private int recommendAppCount;
    /**
     * Installed apps keyed by package name, since reloadAppList removes entries from a copy of it
     * by getPkgname().
     */
    Map<String, AppInfo> installedApps = new HashMap();
    boolean isPad = false;
    /**
     * Last non-null item view the grid reported as selected; onFocusChange only checks whether it
     * is set.
     */
    private View selectedView;
    /**
     * Posted in onDestroy; its flag is set after a menu button acts on a non-empty selection.
     */
    private RefreshEvent refreshEvent;
    /**
     * The stored recommendation list from findAppFromDB, the same list object that reloadAppList
     * puts at the head of allApps.
     */
    private List<AppInfo> recommendApps;

    @Override
    protected void onResume() {
        super.onResume();
        // From here until onDestroy unregisters it, this activity gets onPackageAdded and
        // onPackageRemoved.
        this.appDbManager.registerPackageObserver(this);
    }

    private void clearAppLists() {
        if (this.allApps != null) {
            this.allApps.clear();
        }
        if (this.recommendApps != null) {
            this.recommendApps.clear();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, whether or not setRefresh(true) was ever called, so receivers
        // must read the flag.
        EventBus.getDefault().post(this.refreshEvent);
        this.appDbManager.unregisterPackageObserver(this);
    }

    final void hideCheck() {
        if (this.adapter != null) {
            this.adapter.hiddenCheck(false);
        }
    }

    private void refreshCornerImage() {
        if (this.adapter != null) {
            this.adapter.refreshConnerImg(this.appDbManager.getAllCount());
        }
    }

    final void clearCheckedApps() {
        refreshCornerImage();
        if (this.checkedApps != null) {
            this.checkedApps.clear();
        }
        // The listed apps keep their own ticks; clear them too, or they show again next time.
        for (AppInfo app : this.allApps) {
            app.setChecked(false);
        }
    }

    final void showCheck() {
        if (this.adapter != null) {
            this.adapter.showCheck(true);
        }
    }

    // Puts the checked apps in front of the stored recommendations and saves at most recommendAppCount of them
    private void moveAppsToTop(List<AppInfo> checked, List<AppInfo> stored) {
        List merged = new ArrayList();
        for (int i = 0; i < checked.size(); i++) {
            AppInfo app = checked.get(i);
            if (app != null) {
                // Each checked app that is already stored has its database row deleted and is
                // taken out of stored, so it appears only once in merged. The break is needed
                // because remove shifts the later indices.
                for (int j = 0; j < stored.size(); j++) {
                    AppInfo storedApp = stored.get(j);
                    if (storedApp != null && app.getPkgname().equals(storedApp.getPkgname())) {
                        this.appDbManager.deleteAppByPkg(storedApp.getPkgname());
                        stored.remove(storedApp);
                        break;
                    }
                }
            }
        }
        // Checked apps that were never stored are also added, ahead of all stored ones.
        merged.addAll(checked);
        merged.addAll(stored);
        // All rows are rewritten with ids 1 to n in merged order. For example, with a count of 8,
        // checked [C] and stored [A, B, C], merged is [C, A, B] and they are saved with ids C=1,
        // A=2, B=3. If more apps are merged than the count allows, the ones past it are not saved.
        this.appDbManager.deleteAllApp();
        int size = merged.size();
        for (int i = 0; i < this.recommendAppCount && i < size; i++) {
            AppInfo recommendedApp = (AppInfo) merged.get(i);
            recommendedApp.setId(Long.valueOf((long) (i + 1)));
            this.appDbManager.addApp2Recomond(recommendedApp);
        }
    }

    private void reloadAppList(Map<String, AppInfo> map) {
        // With a null map nothing is cleared and the lists keep their current contents.
        if (map != null) {
            // allApps is cleared and refilled rather than replaced, so the adapter's list sees the
            // new contents after notifyDataSetChanged.
            clearAppLists();
            List<AppInfo> storedApps = this.appDbManager.findAppFromDB();
            this.recommendApps = storedApps;
            Map otherApps = new HashMap(map);
            // Each stored app's tick is rebuilt by matching its package name against checkedApps,
            // so ticks survive a reload.
            int size = this.checkedApps.size();
            for (AppInfo app : storedApps) {
                if (app != null) {
                    app.setChecked(false);
                    if (size != 0) {
                        int i = 0;
                        while (i < size) {
                            AppInfo checkedApp = this.checkedApps.get(i);
                            if (checkedApp == null || !app.getPkgname().equals(checkedApp.getPkgname())) {
                                i++;
                            } else {
                                app.setChecked(true);
                                break;
                            }
                        }
                    }
                    app.setAppicon(this.appDbManager.getInstallAppIcon(app.getPkgname()));
                    // Removing the stored apps from the copy leaves only the apps that are not
                    // recommended.
                    otherApps.remove(app.getPkgname());
                }
            }
            this.allApps.addAll(otherApps.values());
            // For example, with map {A, B, C, D} and stored [B, D], the result is [B, D] followed
            // by A and C in the reverse of AppPkgComparator's order.
            Collections.sort(this.allApps, Collections.reverseOrder(new AppPkgComparator(getPackageManager())));
            this.allApps.addAll(0, storedApps);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        this.appDbManager = AppDbManager.getInstance(getApplicationContext());
        // Both lists must exist before reloadAppList, which reads checkedApps.size() and adds to
        // allApps.
        this.checkedApps = new ArrayList();
        this.allApps = new ArrayList();
        this.installedApps = this.appDbManager.loadInstalledApps(this.checkedApps);
        reloadAppList(this.installedApps);
        this.recommendAppCount = getIntent().getIntExtra("RecommendAppCount", 8);
        this.isPad = DeviceUtils.checkIsPad(this);
        this.refreshEvent = new RefreshEvent();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_appmgr_installed);
        this.gridView = (TVGridViewEx) findViewById(R.id.app_gridview);
        int verticalDimension = DimenUtils.getDimensionVertical(this, -3.0f);
        this.gridView.setVerticalSpacing(verticalDimension);
        this.gridView.setHorizontalSpacing(verticalDimension);
        this.gridView.setOnItemClickListener(this);
        this.gridView.setOnItemSelectedListener(this);
        this.gridView.setOnFocusChangeListener(this);
        this.gridView.setFocusable(true);
        // The adapter gets the same allApps list that later reloads refill in place.
        this.adapter = new InstalledAppAdapter(this, this.allApps);
        this.adapter.refreshConnerImg(this.appDbManager.getAllCount());
        this.gridView.setAdapter(this.adapter);
        this.menuLayout = (TVRelativeLayout) findViewById(R.id.app_menu_layout);
        this.topButton = (TVTextView) findViewById(R.id.app_menu_top_btn);
        this.topButton.setOnClickListener(this);
        this.uninstallButton = (TVTextView) findViewById(R.id.app_menu_uninstall_btn);
        this.uninstallButton.setOnClickListener(this);
        this.contentLayout = (TVLinearLayout) findViewById(R.id.content_layout);
        this.menuTipLayout = (TVLinearLayout) findViewById(R.id.app_menu_tip_layout);
        // Pads hide the tip layout and show the tip button, other devices the reverse.
        this.menuTipLayout.setVisibility(this.isPad ? View.GONE : View.VISIBLE);
        this.titleImage = (ImageView) findViewById(R.id.app_list_title_img);
        if (this.isPad) {
            // Only pads get a click handler on the title image.
            this.titleImage.setOnClickListener(new TitleImageClickListener(this));
        }
        this.menuTipButton = (LinearLayout) findViewById(R.id.app_menu_tip_btn);
        this.menuTipButton.setVisibility(this.isPad ? View.VISIBLE : View.GONE);
        this.menuTipButton.setOnClickListener(new MenuTipClickListener(this));
    }

    private void uninstallFirstChecked() {
        // Only one app is uninstalled per call; onPackageRemoved calls this again for the next
        // one.
        if (this.checkedApps != null && this.checkedApps.size() != 0) {
            AppInfo app = this.checkedApps.get(0);
            if (app != null) {
                this.appDbManager.uninstallApk(app.getPkgname());
            }
        }
    }

    /**
     * Shown when a menu button is pressed while no app is ticked; the custom view sits at the
     * bottom center, 36 px up.
     */
    private void showSelectAppToast() {
        TextView toastText = new TVTextView(this);
        toastText.setText("请选择应用！");
        toastText.setTextColor(Color.WHITE);
        toastText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 25.0f);
        toastText.setBackgroundResource(R.drawable.bg_appmgr_toast);
        toastText.setGravity(Gravity.CENTER);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 36);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastText);
        toast.show();
    }

    private void logTopEvent(String eventId) {
        StatisticsAgent.onEvent(this, eventId, "top");
    }

    private void logEvent(String eventId, String label) {
        StatisticsAgent.onEvent(this, eventId, label);
    }

    // GridView.setSelectionInt is not public, so it is called through reflection
    private void setGridSelection(int position) {
        try {
            for (Method method : Class.forName("android.widget.GridView").getDeclaredMethods()) {
                if (method != null && "setSelectionInt".equals(method.getName())) {
                    method.setAccessible(true);
                    method.invoke(this.gridView, new Object[]{Integer.valueOf(position)});
                    return;
                }
            }
        } catch (Exception e) {
            Logger2.e(e.toString());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // With no app ticked, either button only shows the toast and refreshEvent is not flagged.
        if (this.checkedApps.size() == 0) {
            showSelectAppToast();
        } else {
            switch (id) {
                case R.id.app_menu_uninstall_btn:
                    for (int i = 0; i < this.checkedApps.size(); i++) {
                        AppInfo app = this.checkedApps.get(i);
                        // If any ticked app is not a third-party app, no app is uninstalled at
                        // all. The lists are reloaded with the ticks kept, and the method returns
                        // early, so refreshEvent is not flagged.
                        if (app != null && !this.appDbManager.isThirdPartyApp(app.getPkgname())) {
                            TextView toastText = new TVTextView(this);
                            toastText.setText("系统应用无法卸载！");
                            toastText.setTextColor(Color.WHITE);
                            toastText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 25.0f);
                            toastText.setBackgroundResource(R.drawable.bg_appmgr_toast);
                            toastText.setGravity(Gravity.CENTER);
                            Toast toast = new Toast(getApplicationContext());
                            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 36);
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.setView(toastText);
                            toast.show();
                            this.installedApps = this.appDbManager.loadInstalledApps(this.checkedApps);
                            reloadAppList(this.installedApps);
                            if (this.adapter != null) {
                                this.adapter.notifyDataSetChanged();
                            }
                            return;
                        }
                    }
                    ToastUtil.showSysRemoteControlToast(this);
                    // Only the first checked app is started here; the rest follow one at a time
                    // through onPackageRemoved.
                    uninstallFirstChecked();
                    logEvent("App_mgr", "uninstall");
                    break;
                case R.id.app_menu_top_btn:
                    moveAppsToTop(this.checkedApps, this.recommendApps);
                    // The held installedApps map is reused, so the grid order comes from the
                    // recommendation rows just rewritten.
                    reloadAppList(this.installedApps);
                    if (this.menuLayout.getVisibility() == View.VISIBLE) {
                        this.contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                        this.menuLayout.setVisibility(View.GONE);
                        this.menuTipLayout.setVisibility(this.isPad ? View.GONE : View.VISIBLE);
                    }
                    // Runs after the reload so that the ticks restored from checkedApps are
                    // cleared again.
                    clearCheckedApps();
                    hideCheck();
                    logTopEvent("App_mgr");
                    break;
            }
            // Reached after either button acts, including when only the first uninstall has been
            // started.
            this.refreshEvent.setRefresh(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // While the menu is shown, Back leaves selection mode instead of closing the screen.
            case KeyEvent.KEYCODE_BACK:
                if (this.menuLayout.getVisibility() != View.VISIBLE) {
                    return super.onKeyDown(keyCode, event);
                }
                logEvent("App_All", "back");
                this.contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                this.menuLayout.setVisibility(View.GONE);
                if (!this.isPad) {
                    this.menuTipLayout.setVisibility(View.VISIBLE);
                }
                // The ticks are cleared both in checkedApps and on each listed app before the
                // check boxes are hidden.
                clearCheckedApps();
                hideCheck();
                return true;
            // Off pads the tip button is hidden, so the Menu key clicks it; on pads the key falls
            // through.
            case KeyEvent.KEYCODE_MENU:
                if (this.menuTipButton == null || this.isPad) {
                    return super.onKeyDown(keyCode, event);
                }
                logEvent("App_All", "menu");
                this.menuTipButton.performClick();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPackageAdded(PackageInfo packageInfo, boolean installState) {
        // checkedApps is passed in again, so ticks made before the install stay after the reload.
        this.installedApps = this.appDbManager.loadInstalledApps(this.checkedApps);
        reloadAppList(this.installedApps);
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPackageRemoved(String pkgname, boolean uninstallState) {
        // The head of checkedApps is dropped whatever package name was reported, since it is the
        // app uninstallFirstChecked started on.
        if (!(this.checkedApps == null || this.checkedApps.size() == 0)) {
            AppInfo app = this.checkedApps.get(0);
            if (app != null) {
                this.checkedApps.remove(app);
                // Selection mode is left once the last ticked app has gone.
                if (this.checkedApps.size() == 0 && this.menuLayout.getVisibility() == View.VISIBLE) {
                    this.contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                    this.menuLayout.setVisibility(View.GONE);
                    this.menuTipLayout.setVisibility(this.isPad ? View.GONE : View.VISIBLE);
                    refreshCornerImage();
                    hideCheck();
                }
            }
        }
        this.installedApps = this.appDbManager.loadInstalledApps(this.checkedApps);
        reloadAppList(this.installedApps);
        if (this.adapter != null) {
            this.adapter.refreshConnerImg(this.appDbManager.getAllCount());
            this.adapter.notifyDataSetChanged();
        }
        // Starts the next queued uninstall; with checkedApps empty it does nothing, which ends the
        // chain.
        uninstallFirstChecked();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On leaving the grid, the grid selection is cleared.
        if (!hasFocus && this.selectedView != null) {
            // INVALID_POSITION (-1) leaves the grid with no selected item.
            setGridSelection(AdapterView.INVALID_POSITION);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With the menu hidden a click opens the app, otherwise it toggles the app's check.
        if (this.menuLayout.getVisibility() == View.GONE) {
            // The bounds check avoids an index error if the grid reports a position past the end
            // of the list.
            if (this.allApps != null && position < this.allApps.size()) {
                AppInfo app = this.allApps.get(position);
                logEvent("App_All_open", app.getPkgname());
                this.appDbManager.openApp(app.getPkgname());
            }
        } else {
            // Item views must carry an InstalledAppViewHolder tag; the check box state decides
            // whether this click ticks or unticks.
            CheckBox checkBox = ((InstalledAppViewHolder) view.getTag()).checkBox;
            AppInfo clickedApp = this.allApps.get(position);
            int i;
            if (checkBox.isChecked()) {
                // Unticking removes only the first entry with the same package name.
                for (i = 0; i < this.checkedApps.size(); i++) {
                    AppInfo checkedApp = this.checkedApps.get(i);
                    if (checkedApp != null && checkedApp.getPkgname().equals(clickedApp.getPkgname())) {
                        this.checkedApps.remove(i);
                        break;
                    }
                }
                clickedApp.setChecked(false);
                checkBox.setChecked(false);
            } else {
                // Ticking appends the app, so the order of ticking sets both the uninstall order
                // and the new top order. For example, ticking C and then A saves C with id 1 and A
                // with id 2.
                this.checkedApps.add(clickedApp);
                clickedApp.setChecked(true);
                checkBox.setChecked(true);
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (view == null) {
            // A null view means nothing is selected yet, so position 0 is selected through
            // reflection.
            setGridSelection(0);
        } else {
            this.selectedView = view;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

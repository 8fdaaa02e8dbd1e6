/*
 * Shows one home tab's metro tiles and treats type-1003 tiles as app slots. Slots are filled in
 * order: the first ones show installed apps from the app database, one per slot by index, and the
 * rest show recommended apps from the tab's messages, skipping any that are already installed. A
 * package observer and refresh events keep this binding current. A click opens the installed app,
 * the recommendation's detail page, or a fixed activity for special tile ids.
 */
package com.baidu.tv.launcher.home;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.tv.base.db.gen.AppInfo;
import com.baidu.tv.comm.launcher.metro.MetroItem;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.appmgr.AppDbManager;
import com.baidu.tv.launcher.appmgr.InstalledActivity;
import com.baidu.tv.launcher.appmgr.PackageChangeListener;
import com.baidu.tv.launcher.appmgr.RecomAppDetailActivity;
import com.baidu.tv.launcher.appmgr.RecomAppItemView;
import com.baidu.tv.launcher.appmgr.RecomAppListActivity;
import com.baidu.tv.launcher.appmgr.RefreshEvent;
import com.baidu.tv.launcher.library.model.home.HomeTabItem;
import com.baidu.tv.launcher.library.model.home.HomeTabItemMessage;
import com.baidu.tv.launcher.music.MusicMainActivity;
import com.baidu.tv.launcher.video.detail.VideoDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeRecommendFragment extends HomeMetroFragment implements PackageChangeListener {
    private AppDbManager appManager;
    /**
     * Message of each type-1003 tile, in tile order; bindRecommendApp reads from it.
     */
    private List<HomeTabItemMessage> messages;
    /**
     * Views created for type-1003 tiles, in the same order; these are the slots that bindAppViews
     * fills.
     */
    private List<RecomAppItemView> recommendViews;

    /**
     * Number of app slots, passed to the installed-apps screen.
     */
    private int recommendCount;

    /**
     * Maps each shown recommendation's package to its view, so onPackageAdded can clear the corner
     * mark once that package is installed.
     */
    private Map<String, View> viewsByPackage;

    /**
     * Messages passed over in the current bindAppViews pass because their app is installed; this
     * shifts later slots forward and is reset at the end of each pass.
     */
    private int skippedInstalled = 0;

    /**
     * Creates empty slot and message lists; this must run before bindData2Views adds to them, as
     * onCreate ensures.
     */
    private void refreshItemViews() {
        recommendViews = new ArrayList<RecomAppItemView>();
        messages = new ArrayList<HomeTabItemMessage>();
    }

    /**
     * Shows the installed app at position index of the database list and tags the tile with its
     * package name, which onItemClick uses to launch it.
     */
    private void bindInstalledApp(RecomAppItemView view, int index) {
        List<AppInfo> installedApps = appManager.findAppFromDB();

        if (installedApps != null) {
            AppInfo pkg = installedApps.get(index);
            if (pkg != null) {
                view.setAppName(pkg.getAppname());
                view.setAppIcon(appManager.getInstallAppIcon(pkg.getPkgname()));
                view.getRootView().setTag(R.id.tag_app_installed, pkg.getPkgname());
                view.setConnerMark(false);
            }
        }
    }

    /**
     * Maps slot i to message index i - allAppsCount + skippedInstalled and scans forward for the
     * first message whose package is not in the app database. Example: with 2 installed apps, slot
     * 2 starts at message 0; if message 0's app is installed, skippedInstalled becomes 1 and
     * message 1 is shown, so slot 3 then starts at 3 - 2 + 1 = 2. If no usable message remains,
     * the view keeps what it showed before.
     */
    private void bindRecommendApp(RecomAppItemView view, int index, int allAppsCount) {
        index = index - allAppsCount + skippedInstalled;
        int messageSize = messages.size();
        List<HomeTabItemMessage> backupMessages = new ArrayList<HomeTabItemMessage>(messages);
        if (index < messageSize) {
            for (int i = index; i < messageSize; i++) {
                HomeTabItemMessage item = backupMessages.get(i);
                if (item != null && item.getPackage_name() != null) {
                    Object appFromDB = appManager.findAppByPkg(item.getPackage_name());
                    if (appFromDB == null) {
                        viewsByPackage.put(item.getPackage_name(), view);
                        view.setAppName(item.getName());
                        view.setAppIcon(item.getIcon());
                        view.getRootView().setTag(R.id.tag_app_recommend, item.getId());
                        // Removes any installed-app tag left from an earlier binding of this view.
                        view.getRootView().setTag(R.id.tag_app_installed, null);
                        // The corner mark shows while the package has no installed app name.
                        view.setConnerMark(TextUtils.isEmpty(appManager.getInstallAppName(item
                                .getPackage_name())));
                        return;
                    } else {
                        skippedInstalled++;
                        continue;
                    }
                }
            }

        }
    }

    /**
     * Rebinds every slot: indexes below the installed count get installed apps and the rest get
     * recommendations; the package map is cleared first so it holds only views bound in this pass.
     */
    private void bindAppViews(List<RecomAppItemView> views) {
        if (viewsByPackage != null) {
            viewsByPackage.clear();
        }
        int size = views.size();
        int allAppsCount = appManager.getAllCount();

        for (int i = 0; i < size; i++) {
            RecomAppItemView view = views.get(i);
            if (i < allAppsCount) {
                bindInstalledApp(view, i);
            } else {
                bindRecommendApp(view, i, allAppsCount);
            }

        }
        // 清除跳过的未安装的已安装数目
        skippedInstalled = 0;
    }

    /**
     * Creates an app-slot view, records it in recommendViews and shows the tile's poster; a null
     * item yields null, which bindData2Views does not add.
     */
    private View createRecommendView(HomeTabItem item) {
        View rootView = null;
        if (item != null) {
            RecomAppItemView view = new RecomAppItemView(getActivity());
            recommendViews.add(view);
            rootView = view.getRootView();
            view.setAppPoster(item.getMessage().getPoster());
        }
        return rootView;
    }

    @Override
    protected View createItemView(HomeTabItem item) {
        if (1003 == item.getType()) {
            return createRecommendView(item);
        }
        return super.createItemView(item);
    }

    /**
     * Builds tiles for every non-null tab item; each type-1003 item adds its message before its
     * view is created, keeping messages and recommendViews aligned, and the slots are bound once
     * all tiles exist.
     */
    @Override
    protected void bindData2Views() {
        if (homeTab == null) {
            return;
        }
        List<HomeTabItem> itemList = homeTab.getTab_items();
        if (itemList == null || itemList.isEmpty()) {
            return;
        }
        for (HomeTabItem item : itemList) {
            if (item == null) {
                continue;
            }
            if (1003 == item.getType()) {
                messages.add(item.getMessage());
            }
            View child = createItemView(item);
            if (child != null && metroView != null) {
                metroView.addMetroItemView(child, item);
            }
        }
        recommendCount = recommendViews.size();
        bindAppViews(recommendViews);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy.
        appManager = AppDbManager.getInstance(getActivity().getApplicationContext());
        appManager.registerPackageObserver(this);
        refreshItemViews();
        viewsByPackage = new HashMap<String, View>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (appManager != null) {
            appManager.unregisterPackageObserver(this);
        }
    }

    /**
     * Rebinds all slots when the event asks for a refresh.
     */
    public void onEvent(RefreshEvent refreshEvent) {
        if (refreshEvent.isRefresh()) {
            refreshAppView();
        }
    }

    @Override
    public void onItemClick(View itemView, MetroItem item) {
        super.onItemClick(itemView, item);

        if (item instanceof HomeTabItem) {
            String id = ((HomeTabItem) item).getId();
            int type = ((HomeTabItem) item).getType();

            // start special activities
            if ("app_music".equals(id)) {
                Intent intent = new Intent(getActivity(), MusicMainActivity.class);
                getActivity().startActivity(intent);
            } else if ("app_external_device".equals(id)) {
                Intent intent = new Intent(getActivity(), RecomAppListActivity.class);
                getActivity().startActivity(intent);
            } else if ("app_remote_push".equals(id)) {
                // Opens video detail for a fixed sid.
                Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
                intent.putExtra("sid", "1_400c04cb_1c0b6ee3010b1aa");
                getActivity().startActivity(intent);
            } else if ("app_recommend".equals(id)) {
                Intent intent = new Intent(getActivity(), RecomAppListActivity.class);
                getActivity().startActivity(intent);
            } else if ("app_all".equals(id)) {
                Intent intent = new Intent(getActivity(), InstalledActivity.class);
                // Passes on the number of app slots on this tab.
                intent.putExtra("RecommendAppCount", recommendCount);
                getActivity().startActivity(intent);
            } else if (type == 1003) {
                // Installed slots carry their package name here. If that package has no installed
                // app name, the slot is treated as a recommendation and opens its detail page by
                // id; otherwise the app is launched.
                String pkgName = (String) itemView.getTag(R.id.tag_app_installed);
                if (TextUtils.isEmpty(appManager.getInstallAppName(pkgName))) {
                    Integer appId = (Integer) itemView.getTag(R.id.tag_app_recommend);
                    if (appId != null) {
                        Intent intent = new Intent(getActivity(), RecomAppDetailActivity.class);
                        intent.putExtra("ID", appId.intValue());
                        intent.putExtra("app_from_flag", 1);
                        startActivity(intent);
                    }
                } else {
                    appManager.openApp(pkgName);
                }
            }
        }
    }

    /**
     * Clears the corner mark on a recommendation tile once its package is installed; tiles for
     * other packages are left as they are.
     */
    @Override
    public void onPackageAdded(PackageInfo packageInfo, boolean alreadyExists) {
        if (viewsByPackage == null) {
            return;
        }
        if (packageInfo == null) {
            return;
        }

        RecomAppItemView v = (RecomAppItemView) viewsByPackage.get(packageInfo.packageName);
        if (v != null) {
            v.setConnerMark(false);
        }
    }

    @Override
    public void onPackageRemoved(String packageName, boolean alreadyExists) {
    }

    public void refreshAppView() {
        bindAppViews(recommendViews);
    }

}

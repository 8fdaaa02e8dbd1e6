/*
 * Supplies one fragment per home tab to a view pager. The constructor normalizes the Home so that
 * tabs is never null and is sorted by tab index, and every lookup then indexes that sorted list by
 * pager position. Fragments are created lazily in getItem and cached in fragmentMap by tab id, so
 * a later request for the same tab reuses the same instance. destroyAllItem removes every cached
 * fragment from the fragment manager and empties the cache.
 */
package com.baidu.tv.launcher.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.baidu.tv.comm.launcher.widgets.BaseFragmentPagerAdapter;
import com.baidu.tv.comm.launcher.widgets.BaseTabFragment;
import com.baidu.tv.launcher.library.model.home.Home;
import com.baidu.tv.launcher.library.model.home.HomeTab;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class HomePagerAdapter extends BaseFragmentPagerAdapter {
    final HomePageActivity activity;
    /**
     * Keyed by tab id, so two tabs with the same id share one fragment.
     */
    private Map<String, BaseTabFragment> fragmentMap = new HashMap();
    private Home home;

    public HomePagerAdapter(HomePageActivity activity, FragmentManager fm, Home home) {
        super(fm);
        this.activity = activity;
        this.home = normalizeHome(home);
    }

    private BaseTabFragment createItem(int position) {
        HomeTab tab = this.home.tabs.get(position);
        BaseTabFragment fragment = null;
        String tabId = tab.getTab_id();

        // Tab id "apps" gets the recommend fragment and "setting" gets the settings fragment; any
        // other id, including null, gets a metro fragment.
        if ("apps".equals(tabId)) {
            // 应用tab页
            fragment = new HomeRecommendFragment();
        } else if ("setting".equals(tabId)) {
            // 设置tab页
            fragment = new HomeSettingsFragment();
        } else {
            fragment = new HomeMetroFragment();
        }

        Bundle data = new Bundle();
        // Each fragment receives its tab's name as a tag and the tab itself as arguments.
        data.putString("com.baidu.tv.launcher.EXTRA_HOME_TAB_TAG", getPageTitle(position).toString());
        data.putParcelable("com.baidu.tv.launcher.EXTRA_HOME_TAB", tab);
        fragment.setArguments(data);
        this.fragmentMap.put(tabId, fragment);

        return fragment;
    }

    private void sortTabs(List<HomeTab> datas) {
        Collections.sort(datas, new TabIndexComparator(this));
    }

    Home normalizeHome(Home source) {
        // A null input becomes an empty Home and null tabs become an empty list, so getCount
        // returns 0 instead of failing; the passed object is changed and sorted in place.
        if (source == null) {
            source = new Home();
        }
        if (source.tabs == null) {
            source.setTabs(new ArrayList());
        }
        sortTabs(source.tabs);
        return source;
    }

    public void destroyAllItem() {
        if (!this.activity.isFinishing()) {
            FragmentManager fm = this.fragmentManager;
            FragmentTransaction trans = fm.beginTransaction();

            for (Fragment frag : this.fragmentMap.values()) {
                trans.remove(frag);
            }

            // Checked again before committing: if the activity began finishing in between, the
            // removals are not committed, but the cache is still cleared below.
            if (!this.activity.isFinishing()) {
                trans.commitAllowingStateLoss();
                // Runs the removals at once instead of on a later pass of the main loop.
                fm.executePendingTransactions();
            }

            this.fragmentMap.clear();
        }
    }

    public int getCount() {
        return this.home.tabs.size();
    }

    public Home getHome() {
        return this.home;
    }

    public BaseTabFragment getItem(int position) {
        BaseTabFragment fragment = null;
        String tabId = this.home.tabs.get(position).getTab_id();
        fragment = this.fragmentMap.get(tabId);

        if (fragment == null) {
            fragment = createItem(position);
        }

        return fragment;
    }

    public CharSequence getPageTitle(int position) {
        return this.home.tabs.get(position).getTab_name();
    }
}

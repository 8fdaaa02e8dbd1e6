/*
 * Orders tabs by ascending tab index for HomePagerAdapter. Tabs with equal indexes compare as 0
 * and keep their order under the stable Collections.sort; a null on either side also yields 0.
 */
package com.baidu.tv.launcher.home;

import com.baidu.tv.launcher.library.model.home.HomeTab;

import java.util.Comparator;

class TabIndexComparator implements Comparator<HomeTab> {
    final HomePagerAdapter adapter;

    TabIndexComparator(HomePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(HomeTab o1, HomeTab o2) {
        int i = 0;
        if (!(o1 == null || o2 == null)) {
            int t1 = o1.getTab_index();
            int t2 = o2.getTab_index();
            if (t1 < t2) {
                i = -1;
            } else if (t1 > t2) {
                i = 1;
            }
        }
        return i;
    }
}

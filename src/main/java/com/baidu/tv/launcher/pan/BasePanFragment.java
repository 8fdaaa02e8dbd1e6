/*
 * Base for cloud-disk pages that passes the sort-way and look-way tags to the activity; when the
 * fragment is detached or its activity isn't a PanLauncherActivity, the tag is dropped.
 */
package com.baidu.tv.launcher.pan;

import com.baidu.tv.comm.launcher.widgets.BaseTabFragment;

/**
 * A page of the cloud-disk pager. The sort and view choices it saves go to the activity, which
 * keeps them for the next visit.
 */
public class BasePanFragment extends BaseTabFragment {

    public void saveSortWayTag(String tag) {
        if (getActivity() instanceof PanLauncherActivity) {
            ((PanLauncherActivity) getActivity()).setmCurrSortWayTag(tag);
        }
    }

    public void saveLookWayTag(String tag) {
        if (getActivity() instanceof PanLauncherActivity) {
            ((PanLauncherActivity) getActivity()).setmCurrLookWayTag(tag);
        }
    }
}

/*
 * Base page for launcher pagers; by default it reports the back key as not consumed.
 */
package com.baidu.tv.comm.launcher.widgets;

import android.support.v4.app.Fragment;

/**
 * A page of a launcher pager. It leaves the back key to the activity unless a page overrides
 * onBackPressed.
 */
public class BaseTabFragment extends Fragment implements ViewAttrsApplier {

    @Override
    public boolean onBackPressed() {
        return false;
    }
}

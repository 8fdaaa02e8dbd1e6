/*
 * Adds a finish helper so that fragments can close themselves as an activity would.
 */
package com.baidu.tv.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Base of the app's support fragments.
 */
public class BaseFragment extends Fragment {

    /** Closes this fragment: pops its back-stack entry, or removes it when it has none. */
    public void finish() {
        FragmentManager fm = getFragmentManager();
        // A detached fragment has no manager, and then nothing happens.
        if (fm == null) {
            return;
        }
        if (fm.getBackStackEntryCount() > 0) {
            // Pops the topmost entry, whichever fragment it belongs to.
            fm.popBackStack();
        } else {
            fm.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

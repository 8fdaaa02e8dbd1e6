/*
 * Pages are added, attached and detached in one fragment transaction per pager update:
 * instantiateItem and destroyItem open it lazily, and finishUpdate commits it at once.
 * setPrimaryItem gives the shown page's fragment menu visibility and the user-visible hint, and
 * clears both on the one before.
 */
package com.baidu.tv.comm.launcher.widgets;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

/**
 * Launcher pager adapter whose pages are fragments kept in fragmentManager: a page that leaves
 * the pager is detached and attached again when it comes back, found by its tag
 * "android:switcher:[pager id]:[position]".
 */
public abstract class BaseFragmentPagerAdapter extends LauncherPagerAdapter {

    protected final FragmentManager fragmentManager;
    private FragmentTransaction curTransaction = null;
    private Fragment currentPrimaryItem = null;

    public BaseFragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** Makes the fragment of page position; called only when the manager holds none. */
    public abstract Fragment getItem(int position);

    private static String makeFragmentName(int viewId, long id) {
        // For pager id 5 and item id 2 the tag is "android:switcher:5:2".
        return "android:switcher:" + viewId + ":" + id;
    }

    /**
     * Defaults to the position; tags, and so fragment reuse, depend on this, so a subclass whose
     * pages move must return stable ids.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // The pager id is part of every tag and is the container passed to add, so a pager without
        // an id cannot be served.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        String name = makeFragmentName(container.getId(), getItemId(position));
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            // Found means the page was detached earlier; attaching reuses it instead of calling
            // getItem.
            curTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            curTransaction.add(container.getId(), fragment, name);
        }
        if (fragment != currentPrimaryItem) {
            // New or reattached pages start hidden from the menu and not user-visible until
            // setPrimaryItem picks them.
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        // Detaching keeps the fragment in the manager under its tag, so instantiateItem can bring
        // the page back.
        curTransaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (curTransaction != null) {
            // Runs the queued operations synchronously and does not throw when state has already
            // been saved.
            curTransaction.commitNowAllowingStateLoss();
            curTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}

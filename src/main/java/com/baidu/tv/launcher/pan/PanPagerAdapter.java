/*
 * Builds the four cloud-disk pages for the activity's pager, titles them from string resources,
 * and can drop them all from the fragment manager.
 */
package com.baidu.tv.launcher.pan;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.baidu.tv.comm.launcher.widgets.BaseFragmentPagerAdapter;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.pan.all.PanAllFragment;
import com.baidu.tv.launcher.pan.audio.AudioFileFragment;
import com.baidu.tv.launcher.pan.pic.ImageListFragment;
import com.baidu.tv.launcher.pan.video.VideoFileFragment;

/** Pages of the cloud disk: all files, videos, pictures, music. */
class PanPagerAdapter extends BaseFragmentPagerAdapter {

    /**
     * One title per page; its length is the page count, so getItem and getPageTitle must cover the
     * same positions.
     */
    private static final int[] TITLES = {R.string.pan_tab_all, R.string.pan_tab_video,
            R.string.pan_tab_image, R.string.pan_tab_audio};

    private final FragmentActivity activity;

    PanPagerAdapter(FragmentActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new PanAllFragment();
            case 1:
                return new VideoFileFragment();
            case 2:
                return new ImageListFragment();
            // Any position past 2 gives the music page.
            default:
                return new AudioFileFragment();
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws for a position outside 0 to 3, since it indexes TITLES directly.
        return activity.getString(TITLES[position]);
    }

    @Override
    public void destroyAllItem() {
        // Skipped while the activity is finishing.
        if (activity.isFinishing()) {
            return;
        }
        FragmentTransaction trans = fragmentManager.beginTransaction();
        // Only pager pages are removed, found by the "android:switcher:" prefix
        // FragmentPagerAdapter gives their tags; null entries are skipped.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment != null && fragment.getTag() != null
                    && fragment.getTag().startsWith("android:switcher:")) {
                trans.remove(fragment);
            }
        }
        // Committed at once and allowing state loss, so the pages are gone before the call
        // returns, even after state was saved.
        trans.commitNowAllowingStateLoss();
    }
}

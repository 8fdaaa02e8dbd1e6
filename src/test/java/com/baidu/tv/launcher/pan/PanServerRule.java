/*
 * JUnit rule that reuses HandlerRule to serve PcsHandler's paths, then stores a login_bduss
 * preference so the launcher lists files as a signed-in user. Its static helpers find the
 * all-files thumbnail fragment and its grid.
 */
package com.baidu.tv.launcher.pan;


import android.support.v4.app.Fragment;
import android.widget.AbsListView;

import com.baidu.tv.HandlerRule;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.pan.all.AllThumbFragment;
import com.baidu.tv.stub.PcsHandler;

/** The cloud-disk stand-in on a free port, "server_url" pointing at it, a user signed in. */
public class PanServerRule extends HandlerRule<PcsHandler> {

    public PanServerRule() {
        super(new PcsHandler(), PcsHandler.PATHS);
    }

    @Override
    protected void before() throws Exception {
        // The base setup runs first; the sign-in preference is written after it.
        super.before();
        PreferenceNames.putString(ctx, "login_bduss", "pan-test-user");
    }

    /** The thumbnail view of the "all files" page (the view shown at first). */
    public static AllThumbFragment thumbs(PanLauncherActivity a) {
        // Page 0 of the pager holds the all-files fragment, whose child fragments include the
        // thumbnail view.
        Fragment all = a.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + a.getPager().getId() + ":0");
        for (Fragment f : all.getChildFragmentManager().getFragments()) {
            if (f instanceof AllThumbFragment) {
                return (AllThumbFragment) f;
            }
        }
        // Fails the calling test when no child fragment is an AllThumbFragment.
        throw new AssertionError("no thumbnail view");
    }

    public static AbsListView grid(AllThumbFragment f) {
        return (AbsListView) f.getView().findViewById(R.id.agv_pan_all_thumb_fragment);
    }

}

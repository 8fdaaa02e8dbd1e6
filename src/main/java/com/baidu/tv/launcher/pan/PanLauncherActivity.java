/*
 * Hosts the four cloud-disk pages and holds the state they share. That state is the shown folder's
 * path, the sort way and view mode read from preferences in initData, and two queues: the
 * back-stack of parent folders and the landing positions of pending listings. initView tells a
 * page when the pager selects it. dispatchTouchEvent tells every registered observer of each touch
 * before the touch is delivered. The getters hand out the live queues, so pages change them in
 * place.
 */
package com.baidu.tv.launcher.pan;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import com.baidu.tv.base.statistics.StatisticsAgent;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.comm.launcher.BaseLauncherActivity;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.model.browse.BrowseState;
import com.baidu.tv.launcher.pan.all.FocusListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Cloud disk screen: pages "all files" (folder browser), videos, pictures and music. It holds
 * what the pages share: the folder shown, the sort and view choices and the folder back-stack.
 */
public class PanLauncherActivity extends BaseLauncherActivity {

    /**
     * Preference keys under which the view mode and sort tags are kept; the setters write them and
     * initData reads them back.
     */
    static final String PREF_LOOK_WAY_TAG = "pan_look_way_tag";

    static final String PREF_SORT_WAY_TAG = "pan_sort_way_tag";

    private static final String TAG_SUB_MENU_THUMB = "sub_menu_thumb";

    private static final String TAG_SORT_BY_NAME = "sub_menu_name";

    private static final String TAG_SORT_BY_TIME = "sub_menu_time";

    /** Path of the folder the "all" page shows. */
    private String mCurrPath = "/";

    /** "time" or "name": the by= of every listing. */
    private String mCurrSortWay;

    /**
     * View mode tag; TAG_SUB_MENU_THUMB when nothing is stored.
     */
    private String mCurrLookWayTag;

    /**
     * Sort tag as stored; mCurrSortWay is derived from it in initData.
     */
    private String mCurrSortWayTag;

    /** Set until the first root listing has been asked for. */
    private boolean allInitData = true;

    /** Parent folders of the one shown, nearest first (path, listing, scroll position). */
    private final LinkedList<PanFolderState> mLastPaths = new LinkedList<PanFolderState>();

    /** Landing positions of folder listings asked for and not yet shown, one per listing. */
    private final LinkedList<BrowseState> mLastListPos = new LinkedList<BrowseState>();

    private final List<FocusListener> touchObservers = new ArrayList<FocusListener>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        mCurrLookWayTag = PreferenceNames.getString(this, PREF_LOOK_WAY_TAG, TAG_SUB_MENU_THUMB);
        mCurrSortWayTag = PreferenceNames.getString(this, PREF_SORT_WAY_TAG, TAG_SORT_BY_TIME);
        // Only the name tag sorts by name; any other stored value, including the default, gives
        // "time".
        mCurrSortWay = TAG_SORT_BY_NAME.equals(mCurrSortWayTag) ? "name" : "time";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.pan_launcher_activity);
        setPagerAdapter(new PanPagerAdapter(this, getSupportFragmentManager()));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>"; a
                // page not yet created is null and gets no call.
                Object page = getSupportFragmentManager().findFragmentByTag(
                        "android:switcher:" + pager.getId() + ":" + position);
                if (page instanceof PanFocusedListener) {
                    ((PanFocusedListener) page).onFocused();
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Observers are told before the event is passed on, and the event is always delivered
        // afterwards.
        for (FocusListener observer : touchObservers) {
            observer.dispatchTouchEventUpdate();
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Registers a page to hear of every touch on the screen (it closes its pop-up menus). */
    public void addDispatchTouchEventObserver(FocusListener observer) {
        // A page registered twice is still told only once per touch.
        if (!touchObservers.contains(observer)) {
            touchObservers.add(observer);
        }
    }

    public void analytics(String action) {
        StatisticsAgent.onEvent(this, "pan", action);
    }

    public boolean isPageIndicatorHasFocusd() {
        // False when there is no indicator at all.
        return pagerIndicator != null && pagerIndicator.hasFocus();
    }

    @Override
    public boolean isExitToast() {
        return false;
    }

    public String getmCurrPath() {
        return mCurrPath;
    }

    public void setmCurrPath(String mCurrPath) {
        this.mCurrPath = mCurrPath;
    }

    public String getmCurrSortWay() {
        return mCurrSortWay;
    }

    public void setmCurrSortWay(String mCurrSortWay) {
        // Null is ignored, so every listing keeps a by= value.
        if (mCurrSortWay != null) {
            this.mCurrSortWay = mCurrSortWay;
        }
    }

    public String getmCurrLookWayTag() {
        return mCurrLookWayTag;
    }

    public void setmCurrLookWayTag(String tag) {
        mCurrLookWayTag = tag;
        // Written to preferences at once, so initData reads the same choice next time.
        PreferenceNames.putString(this, PREF_LOOK_WAY_TAG, tag);
    }

    public String getmCurrSortWayTag() {
        return mCurrSortWayTag;
    }

    public void setmCurrSortWayTag(String tag) {
        mCurrSortWayTag = tag;
        // Only the tag is stored; mCurrSortWay is changed separately through setmCurrSortWay.
        PreferenceNames.putString(this, PREF_SORT_WAY_TAG, tag);
    }

    public boolean isAllInitData() {
        return allInitData;
    }

    public void setAllInitData(boolean allInitData) {
        this.allInitData = allInitData;
    }

    public LinkedList<PanFolderState> getmLastPaths() {
        // The live list, not a copy: PanBaseFragment pushes and pops it directly.
        return mLastPaths;
    }

    public LinkedList<BrowseState> getmLastListPos() {
        // Also the live list; requestList appends to it and onListFailed removes from its end.
        return mLastListPos;
    }
}
